/*
 * Buzzes the vibrator for 100 milliseconds through the activity's system service. If no vibrator
 * service is returned, it does nothing.
 */
package com.zenvetix.andengine.hardware;

import android.content.Context;
import android.os.Vibrator;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * A short buzz of the device's vibrator.
 */
public final class VibratorManager {

	private static final long VIBRATE_MILLISECONDS = 100;

	public static void vibrate() {
		Vibrator vibrator = (Vibrator) WSWAndEngineActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(VIBRATE_MILLISECONDS);
		}
	}
}
