package com.zenvetix.andengine.time;

/**
 * Counts the game time since it was created or last reset. TimeManager advances it every frame.
 */
public class Timer {

	private float mTimeSecond;

	public float getTimeSecond() {
		return mTimeSecond;
	}

	public void reset() {
		mTimeSecond = 0;
	}

	protected void onUpdate(float secondsElapsed) {
		mTimeSecond += secondsElapsed;
	}
}
