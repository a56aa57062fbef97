package com.zenvetix.ch.gm.sanguo.blade.entity;

import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirectionEffect;

/**
 * One drawn segment of a knife stroke, from (x0, y0) to (x1, y1) in scene coordinates.
 */
public class KnifeCollision {

	private final float x0;
	private final float y0;
	private final float x1;
	private final float y1;

	public KnifeCollision(float x0, float y0, float x1, float y1) {
		this.x0 = x0;
		this.y0 = y0;
		this.x1 = x1;
		this.y1 = y1;
	}

	public float getX0() {
		return x0;
	}

	public float getY0() {
		return y0;
	}

	public float getX1() {
		return x1;
	}

	public float getY1() {
		return y1;
	}

	/** The way the cut moves: its larger movement decides (y grows downwards). */
	public EnumKnifeDirectionEffect getDirection() {
		float dx = x1 - x0;
		float dy = y1 - y0;
		if (Math.abs(dx) >= Math.abs(dy)) {
			return dx >= 0 ? EnumKnifeDirectionEffect.Right : EnumKnifeDirectionEffect.Left;
		}
		return dy >= 0 ? EnumKnifeDirectionEffect.Bottom : EnumKnifeDirectionEffect.Top;
	}
}
