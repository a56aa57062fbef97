/* Stand-in for AndEngine (org.andengine): no registry serves it, so this plain replacement does the
 * engine's bookkeeping (entities, updates, modifiers, touches) and draws nothing. */
package org.andengine.opengl.texture.region;

/** A texture cut into tiles of equal size side by side; the size is one tile's. */
public class TiledTextureRegion extends TextureRegion {

	private final int mTileCount;

	public TiledTextureRegion(final String pTexture, final float pTileWidth, final float pTileHeight,
			final int pTileCount) {
		super(pTexture, pTileWidth, pTileHeight);
		this.mTileCount = pTileCount;
	}

	public int getTileCount() { return this.mTileCount; }

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(this.getTexture(), this.getWidth(), this.getHeight(), this.mTileCount);
	}
}
