/*
 * Shows a floating score label: black text with an orange copy of the same string attached as a
 * child and offset by -2 on each axis, so the orange text sits over a dark edge. Each instance
 * attaches itself to the scene's "layerAddScore" layer when built. initValue then moves the label,
 * fills both texts and shows it.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.text.Text;

public class AddScoreSprite extends Text {

	private SceneBase mSceneBase;
	Text mTxtChild;

	public AddScoreSprite(SceneBase mSceneBase) {
		// Both texts reserve room for 500 characters, so strings passed to initValue must stay
		// within that length.
		super(170f, 300f, WSWAndEngineActivity.getResourceManager().getFont(
				mSceneBase, "goldFont"), "", 500, WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager());

		this.mSceneBase = mSceneBase;
		this.setColor(0f, 0f, 0f);

		mTxtChild = new Text(-2f, -2f, WSWAndEngineActivity.getResourceManager()
				.getFont(mSceneBase, "goldFont"), "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		mTxtChild.setColor(1f, 0.5882353f, 0f);
		this.attachChild(mTxtChild);

		// The scene must already have an entity registered as "layerAddScore", because pooled
		// instances join it as soon as they are allocated.
		this.mSceneBase.getEntityManager().getEntity("layerAddScore")
				.getEntity().attachChild(this);

	}

	@SuppressWarnings({ "deprecation" })
	public void initValue(float x, float y, String txt) {
		this.setPosition(x, y);
		this.setText(txt);
		// The child keeps its own text, so it must be set too or the orange copy would keep the
		// old string.
		this.mTxtChild.setText(txt);
		this.setVisible(true);
	}
}
