/* Stand-in for AndEngine (org.andengine): no registry serves it, so this plain replacement does the
 * engine's bookkeeping (entities, updates, modifiers, touches) and draws nothing. */
package org.andengine.opengl.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;

/**
 * A plain view in place of the GL surface: while resumed it runs a frame of the engine on the
 * main looper about 60 times a second, and it hands its touches to the engine in scene
 * coordinates (a camera of 800 x 480).
 */
public class RenderSurfaceView extends View {

	public static final float CAMERA_WIDTH = 800;
	public static final float CAMERA_HEIGHT = 480;
	private static final long FRAME_MILLISECONDS = 16;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Engine mEngine;
	private boolean mRunning;
	private long mLastFrameTime;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			RenderSurfaceView.this.mEngine.onUpdate((now - RenderSurfaceView.this.mLastFrameTime) * 1000000L);
			RenderSurfaceView.this.mLastFrameTime = now;
			RenderSurfaceView.this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
		}
	};

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	public void onResume() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastFrameTime = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mFrame, FRAME_MILLISECONDS);
		}
	}

	public void onPause() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		final float scaleX = this.getWidth() > 0 ? CAMERA_WIDTH / this.getWidth() : 1;
		final float scaleY = this.getHeight() > 0 ? CAMERA_HEIGHT / this.getHeight() : 1;
		final TouchEvent touchEvent = new TouchEvent();
		touchEvent.set(pEvent.getX() * scaleX, pEvent.getY() * scaleY, pEvent.getActionMasked());
		this.mEngine.onTouch(touchEvent);
		return true;
	}
}
