package com.zenvetix.andengine.entity;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * A button that stays pushed or released; each tap toggles it. Its texture's first tile shows it
 * released, the second pushed.
 */
public class PushButton extends Button {

	private boolean mPushed;

	public PushButton(String name, AnimatedSprite sprite, String event) {
		super(name, sprite, event);
	}

	public boolean isPushed() {
		return mPushed;
	}

	public void setPushed(boolean pushed) {
		mPushed = pushed;
		setTile(pushed ? 1 : 0);
	}
}
