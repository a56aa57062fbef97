/* Stand-in for AndEngine (org.andengine): no registry serves it, so this plain replacement does the
 * engine's bookkeeping (entities, updates, modifiers, touches) and draws nothing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite that shows one tile of a tiled region at a time and can cycle through them. */
public class AnimatedSprite extends Sprite {

	private final TiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private float mFrameDuration;
	private float mFrameSecondsElapsed;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getTileCount() { return this.mTiledTextureRegion.getTileCount(); }

	public int getCurrentTileIndex() { return this.mCurrentTileIndex; }

	public void setCurrentTileIndex(final int pCurrentTileIndex) { this.mCurrentTileIndex = pCurrentTileIndex; }

	/** Shows each tile in turn for pFrameDurationEach milliseconds, looping. */
	public void animate(final long pFrameDurationEach) {
		this.mFrameDuration = pFrameDurationEach / 1000f;
		this.mFrameSecondsElapsed = 0;
	}

	public boolean isAnimationRunning() { return this.mFrameDuration > 0; }

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.isAnimationRunning()) {
			this.mFrameSecondsElapsed += pSecondsElapsed;
			while (this.mFrameSecondsElapsed >= this.mFrameDuration) {
				this.mFrameSecondsElapsed -= this.mFrameDuration;
				this.mCurrentTileIndex = (this.mCurrentTileIndex + 1) % this.getTileCount();
			}
		}
	}
}
