/*
 * Shows the logo scene and, after a two-second timer, moves on to WelcomeScene.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * 标志页面: the logo for two seconds, then the welcome screen.
 */
public class LogoScene extends SceneBase {

	@Override
	public void onStart() {
		GameConfig.currentSceneBase = this;
		// The timer runs on the scene's update loop, so only time during which the scene is
		// updated counts.
		getScene().registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				transitScene(WelcomeScene.class);
			}
		}));
	}
}
