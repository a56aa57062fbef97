package com.zenvetix.andengine.entity;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * A button that sends its event to the scene when tapped. Its texture's first tile shows it
 * enabled, the second disabled.
 */
public class Button extends BaseEntity {

	private final String mEvent;
	private boolean mDisable;

	public Button(String name, AnimatedSprite sprite, String event) {
		super(name, sprite);
		mEvent = event;
	}

	@Override
	public AnimatedSprite getEntity() {
		return (AnimatedSprite) super.getEntity();
	}

	public String getEvent() {
		return mEvent;
	}

	public boolean isDisable() {
		return mDisable;
	}

	public void setDisable(boolean disable) {
		mDisable = disable;
		setTile(disable ? 1 : 0);
	}

	protected void setTile(int index) {
		if (index < getEntity().getTileCount()) {
			getEntity().setCurrentTileIndex(index);
		}
	}
}
