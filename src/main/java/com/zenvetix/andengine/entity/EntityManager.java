/*
 * Maps entity names to the entities of one scene. Insertion order is kept, so getEntities walks
 * them in the order the description listed them.
 */
package com.zenvetix.andengine.entity;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * The named entities of a scene, in the order of its description.
 */
public class EntityManager {

	private final String mSceneName;
	private final LinkedHashMap<String, BaseEntity> mEntities = new LinkedHashMap<String, BaseEntity>();

	public EntityManager(String sceneName) {
		mSceneName = sceneName;
	}

	public void addEntity(BaseEntity entity) {
		// A repeated name replaces the earlier entity but keeps its first position in the order.
		mEntities.put(entity.getName(), entity);
	}

	public Collection<BaseEntity> getEntities() {
		return mEntities.values();
	}

	public BaseEntity getEntity(String name) {
		BaseEntity entity = mEntities.get(name);
		if (entity == null) {
			throw new IllegalArgumentException("scene " + mSceneName + " has no entity '" + name + "'");
		}
		return entity;
	}
}
