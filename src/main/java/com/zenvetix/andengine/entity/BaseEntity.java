package com.zenvetix.andengine.entity;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;

/**
 * A named entity of a scene description: a layer, an image, a button or a text.
 */
public class BaseEntity {

	private final String mName;
	private final IEntity mEntity;

	public BaseEntity(String name, IEntity entity) {
		mName = name;
		mEntity = entity;
	}

	public String getName() {
		return mName;
	}

	public IEntity getEntity() {
		return mEntity;
	}

	public void hide() {
		mEntity.setVisible(false);
	}

	public void show() {
		mEntity.setVisible(true);
	}

	/**
	 * Whether the scene point (x, y) lies on this entity while it is visible. Only sprites have an
	 * area; scaling is about their centre.
	 */
	public boolean isTouched(float x, float y) {
		if (!mEntity.isVisible() || !(mEntity instanceof Sprite)) {
			return false;
		}
		Sprite sprite = (Sprite) mEntity;
		float left = sprite.getX() + (sprite.getWidth() - sprite.getWidthScaled()) / 2;
		float top = sprite.getY() + (sprite.getHeight() - sprite.getHeightScaled()) / 2;
		return x >= left && x <= left + sprite.getWidthScaled() && y >= top && y <= top + sprite.getHeightScaled();
	}
}
