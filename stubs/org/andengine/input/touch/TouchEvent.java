/* Stand-in for AndEngine (org.andengine): no registry serves it, so this plain replacement does the
 * engine's bookkeeping (entities, updates, modifiers, touches) and draws nothing. */
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in scene coordinates. */
public class TouchEvent {

	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;

	private float mX;
	private float mY;
	private int mAction = ACTION_MOVE;

	public void set(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void set(final float pX, final float pY, final int pAction) {
		this.set(pX, pY);
		this.mAction = pAction;
	}

	public float getX() { return this.mX; }

	public float getY() { return this.mY; }

	public int getAction() { return this.mAction; }
}
