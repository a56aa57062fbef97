/*
 * Keeps a static list of live timers and advances each one from the activity's per-frame onUpdate
 * call. Destroying a timer removes it from the list.
 */
package com.zenvetix.andengine.time;

import java.util.ArrayList;

/**
 * Holds the live timers and advances them by each frame's time.
 */
public final class TimeManager {

	private static final ArrayList<Timer> timers = new ArrayList<Timer>();

	public static Timer createTimer() {
		Timer timer = new Timer();
		timers.add(timer);
		return timer;
	}

	public static IntervalTimer createIntervalTimer(float interval, IntervalTimer.IntervalTimerListener listener) {
		IntervalTimer timer = new IntervalTimer(interval, listener);
		timers.add(timer);
		return timer;
	}

	public static void destroyTimer(Timer timer) {
		timers.remove(timer);
	}

	static boolean isAlive(Timer timer) {
		return timers.contains(timer);
	}

	public static void onUpdate(float secondsElapsed) {
		// Walks a copy so timers created or destroyed during a tick don't disturb the loop. A
		// timer destroyed earlier in the same frame is skipped.
		for (Timer timer : new ArrayList<Timer>(timers)) {
			if (isAlive(timer)) {
				timer.onUpdate(secondsElapsed);
			}
		}
	}
}
