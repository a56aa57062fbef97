/*
 * Keeps a pool of AddScoreSprite labels for one scene. Twenty labels are built at construction, so
 * showing a score later reuses a label instead of creating one. The pool itself is exposed so
 * labels can be recycled.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.entity.AddScoreSprite;

import org.andengine.util.adt.pool.GenericPool;

public class PoolRule{

	SceneBase mSceneBase;
	private EntityPool mAddScoreEntityPool;

	public PoolRule(SceneBase mSceneBase) {
		this.mSceneBase = mSceneBase;

		int mMax = 20;

		mAddScoreEntityPool = new EntityPool(this.mSceneBase);
		// Each allocated sprite attaches itself to the scene's "layerAddScore" entity, so that
		// layer must exist before PoolRule is constructed.
		mAddScoreEntityPool.batchAllocatePoolItems(mMax);
	}

	public AddScoreSprite getAddScoreSprite(){
		AddScoreSprite info = mAddScoreEntityPool.obtainPoolItem();
		// A recycled label may have been hidden, so it is made visible again before it is handed
		// out.
		info.setVisible(true);
		return info ; 
	}
	
	/**
	 * @return the mAddScoreEntityPool
	 */
	public EntityPool getAddScoreEntityPool() {
		return mAddScoreEntityPool;
	}

	public class EntityPool extends GenericPool<AddScoreSprite> {

		SceneBase sceneBase;

		public EntityPool(SceneBase sceneBase) {
			this.sceneBase = sceneBase;
		}

		@Override
		protected AddScoreSprite onAllocatePoolItem() {
			return new AddScoreSprite(sceneBase);
		}

	}

}
