package com.zenvetix.andengine;

import android.os.Bundle;
import android.view.KeyEvent;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;

import java.util.LinkedHashMap;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: it holds one instance of each registered scene, shows the first one
 * registered, changes scenes on request (at the start of the next frame), shows a child scene
 * over the current one and gives the back key to the scene on top.
 */
public abstract class WSWAndEngineActivity extends BaseGameActivity {

	private static WSWAndEngineActivity instance;
	private static ResourceManager resourceManager;

	private final LinkedHashMap<Class<? extends SceneBase>, SceneBase> mScenes = new LinkedHashMap<Class<? extends SceneBase>, SceneBase>();
	private SceneBase mCurrentScene;
	private SceneBase mChildScene;
	private Class<? extends SceneBase> mNextScene;

	public static WSWAndEngineActivity getInstance() {
		return instance;
	}

	public static ResourceManager getResourceManager() {
		return resourceManager;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		instance = this;
		resourceManager = new ResourceManager(this);
		loadEngineConfig();
		super.onCreate(pSavedInstanceState);
	}

	/** Sets the game's layout values before the engine starts. */
	public void loadEngineConfig() {
	}

	protected abstract void registerScenes();

	protected void registerScene(Class<? extends SceneBase> sceneClass) {
		try {
			mScenes.put(sceneClass, sceneClass.getDeclaredConstructor().newInstance());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("cannot create scene " + sceneClass.getName(), e);
		}
	}

	@Override
	protected void onCreateResources() {
	}

	@Override
	protected Scene onCreateScene() {
		registerScenes();
		mEngine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float secondsElapsed) {
				if (mNextScene != null) {
					Class<? extends SceneBase> next = mNextScene;
					mNextScene = null;
					showScene(next);
				}
				TimeManager.onUpdate(secondsElapsed);
			}

			@Override
			public void reset() {
			}
		});
		mCurrentScene = mScenes.values().iterator().next();
		mCurrentScene.start();
		return mCurrentScene.getScene();
	}

	/** Leaves the current scene for the registered scene of that class at the next frame. */
	public void transitScene(Class<? extends SceneBase> sceneClass) {
		mNextScene = sceneClass;
	}

	private void showScene(Class<? extends SceneBase> sceneClass) {
		clearChildScene();
		mCurrentScene.stop();
		mCurrentScene = mScenes.get(sceneClass);
		mCurrentScene.start();
		mEngine.setScene(mCurrentScene.getScene());
	}

	/** Shows the registered scene of that class over the current one, which stops meanwhile. */
	public void setChildScene(Class<? extends SceneBase> sceneClass) {
		mChildScene = mScenes.get(sceneClass);
		mChildScene.start();
		mCurrentScene.getScene().setChildScene(mChildScene.getScene());
	}

	public void clearChildScene() {
		if (mChildScene != null) {
			mChildScene.stop();
			mChildScene = null;
			mCurrentScene.getScene().clearChildScene();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		SceneBase top = mChildScene != null ? mChildScene : mCurrentScene;
		if (keyCode == KeyEvent.KEYCODE_BACK && top != null && top.onPressBack()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
