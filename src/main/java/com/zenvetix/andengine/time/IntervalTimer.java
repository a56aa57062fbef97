package com.zenvetix.andengine.time;

/**
 * Calls its listener once each time the interval has passed, until it is destroyed.
 */
public class IntervalTimer extends Timer {

	public interface IntervalTimerListener {
		void onTick(IntervalTimer pIntervalTimer);
	}

	private final float mInterval;
	private final IntervalTimerListener mListener;

	IntervalTimer(float interval, IntervalTimerListener listener) {
		mInterval = interval;
		mListener = listener;
	}

	@Override
	protected void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		while (getTimeSecond() >= mInterval && TimeManager.isAlive(this)) {
			super.onUpdate(-mInterval);
			mListener.onTick(this);
		}
	}
}
