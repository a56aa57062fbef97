/*
 * Runs the GameMainScene round against a sixty-second clock. onStart resets the clock after the
 * base setup, and each frame before the round ends counts it down, ending the round at zero.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;

/**
 * 经典模式: the same round, which also ends when its sixty seconds are up.
 */
public class ClassicModeScene extends GameMainScene {

	private static final float ROUND_SECONDS = 60;

	private float timeLeft;

	@Override
	public void onStart() {
		super.onStart();
		timeLeft = ROUND_SECONDS;
		ShowTime();
	}

	@Override
	protected Class<? extends SceneBase> getPauseScene() {
		return ClassicModePauseScene.class;
	}

	@Override
	protected Class<? extends SceneBase> getGameOverScene() {
		return ClassicModeGameOverScene.class;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		// Checked after super.onUpdate, so a round already ended there by a lost life is not ended
		// a second time.
		if (!isOver) {
			timeLeft -= secondsElapsed;
			ShowTime();
			if (timeLeft <= 0) {
				GameOver();
			}
		}
	}

	/**
	 * Rounds up and clamps at zero, so 0.2 seconds left shows 1 and a last frame at -0.01 shows 0.
	 */
	private void ShowTime() {
		((Text) getEntityManager().getEntity("timeTxt")).setText("" + (int) Math.ceil(Math.max(timeLeft, 0)));
	}
}
