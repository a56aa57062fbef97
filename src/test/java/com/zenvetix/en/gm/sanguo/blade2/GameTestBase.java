package com.zenvetix.en.gm.sanguo.blade2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;

import java.time.Duration;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Launches the game as a player does, swipes and taps on its view and runs its clock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTestBase {

	protected Blade_enActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(Blade_enActivity.class).setup().get();
	}

	/** Runs the game for that many milliseconds. */
	protected void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits for the logo and for the welcome screen's start and shop buttons to grow in. */
	protected void toWelcome() {
		advance(3600);
	}

	/** The welcome screen's start button, and after it the shop button. */
	protected Sprite startButton() {
		return (Sprite) scene().getScene().getChild(1).getChild(0);
	}

	protected Sprite shopButton() {
		return (Sprite) scene().getScene().getChild(1).getChild(1);
	}

	/** Slashes from the welcome screen through the help screen (first run) to the mode choice. */
	protected void toModeChoice() {
		toWelcome();
		swipeAcross(startButton());
		advance(700);
		swipe(100, 100, 150, 120);
		advance(400);
	}

	protected SceneBase scene() {
		return GameConfig.currentSceneBase;
	}

	/** Goes to the scene as the game does, and lets it start. */
	protected void showScene(Class<? extends SceneBase> sceneClass) {
		activity.transitScene(sceneClass);
		advance(50);
	}

	/** Presses the back key and lets the game react. */
	protected void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		advance(50);
	}

	/** What the named text entity of the current scene shows. */
	protected String text(String name) {
		return ((Text) entity(name).getEntity()).getText().toString();
	}

	protected BaseEntity entity(String name) {
		return scene().getEntityManager().getEntity(name);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.findViewById(R.id.game_view).dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger moved from one point to the other in ten steps, one frame apart. */
	protected void swipe(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		for (int i = 1; i <= 10; i++) {
			advance(16);
			touch(i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
		}
	}

	/** A quick stroke through the points (x, y pairs), all within one frame. */
	protected void slash(float... points) {
		touch(MotionEvent.ACTION_DOWN, points[0], points[1]);
		for (int i = 2; i < points.length; i += 2) {
			touch(i + 2 < points.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, points[i], points[i + 1]);
		}
	}

	/** A swipe from left to right through the middle of the sprite. */
	protected void swipeAcross(Sprite sprite) {
		float y = sprite.getY() + sprite.getHeight() / 2;
		swipe(sprite.getX() - 40, y, sprite.getX() + sprite.getWidth() + 40, y);
	}

	protected void tap(BaseEntity button) {
		Sprite sprite = (Sprite) button.getEntity();
		tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}
}
