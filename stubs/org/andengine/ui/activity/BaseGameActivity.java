/* Stand-in for AndEngine (org.andengine): no registry serves it, so this plain replacement does the
 * engine's bookkeeping (entities, updates, modifiers, touches) and draws nothing. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Creates the engine and the render view; on the first resume it creates the game (resources,
 * then the scene, then onGameCreated). The view runs frames while the activity is resumed.
 */
public abstract class BaseGameActivity extends Activity {

	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine();
		this.onSetContentView();
		this.mRenderSurfaceView.setRenderer(this.mEngine);
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.setContentView(this.mRenderSurfaceView);
	}

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onResume() {
		super.onResume();
		if (!this.mGameCreated) {
			this.mGameCreated = true;
			this.onCreateResources();
			this.mEngine.setScene(this.onCreateScene());
			this.onGameCreated();
		}
		this.mRenderSurfaceView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mRenderSurfaceView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.mGameCreated) {
			this.onGameDestroyed();
		}
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public void onGameCreated() {
	}

	public void onGameDestroyed() {
	}
}
