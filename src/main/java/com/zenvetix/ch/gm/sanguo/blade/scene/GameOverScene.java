/*
 * Shows the points of the round that just ended, then moves to ResultScene after a two-second
 * timer on the scene's update loop. While it is shown, the back key does nothing.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * 游戏结束: shows the round's points, then the result screen after two seconds.
 */
public class GameOverScene extends SceneBase {

	@Override
	public void onStart() {
		GameConfig.currentSceneBase = this;
		// CurrentScore minus the stored total gives this round's points, as long as the stored
		// total has not changed since GameOver added them.
		int score = new UserScoreRule(WSWAndEngineActivity.getInstance()).GetScore();
		((Text) getEntityManager().getEntity("scoreTxt")).setText("" + (GameConfig.CurrentScore - score));
		getScene().registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				transitScene(ResultScene.class);
			}
		}));
	}

	@Override
	public boolean onPressBack() {
		// The result screen follows by itself.
		return true;
	}
}
