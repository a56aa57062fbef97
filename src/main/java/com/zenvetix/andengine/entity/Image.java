package com.zenvetix.andengine.entity;

import org.andengine.entity.sprite.Sprite;

/**
 * A picture of the scene description.
 */
public class Image extends BaseEntity {

	public Image(String name, Sprite sprite) {
		super(name, sprite);
	}

	@Override
	public Sprite getEntity() {
		return (Sprite) super.getEntity();
	}
}
