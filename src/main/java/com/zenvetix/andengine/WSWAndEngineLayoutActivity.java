package com.zenvetix.andengine;

import org.andengine.opengl.view.RenderSurfaceView;

/**
 * A game activity whose content is a layout that holds the render view.
 */
public abstract class WSWAndEngineLayoutActivity extends WSWAndEngineActivity {

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		mRenderSurfaceView = (RenderSurfaceView) findViewById(getRenderSurfaceViewID());
	}
}
