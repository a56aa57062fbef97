package com.zenvetix.ch.gm.sanguo.blade.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.scene.SceneBase;

/**
 * 暂停页面: shown over the round, which stops meanwhile. Resume (or back) goes on with the round;
 * menu leaves it for the welcome screen and keeps no score.
 */
public class PauseScene extends SceneBase {

	@Override
	public void onEvent(String event) {
		if (event.equals("OnResume")) {
			SoundManager.play("smallMenu");
			WSWAndEngineActivity.getInstance().clearChildScene();
		} else if (event.equals("OnMenu")) {
			SoundManager.play("smallMenu");
			transitScene(WelcomeScene.class);
		}
	}

	@Override
	public boolean onPressBack() {
		onEvent("OnResume");
		return true;
	}
}
