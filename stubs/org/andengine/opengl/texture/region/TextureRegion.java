/* Stand-in for AndEngine (org.andengine): no registry serves it, so this plain replacement does the
 * engine's bookkeeping (entities, updates, modifiers, touches) and draws nothing. */
package org.andengine.opengl.texture.region;

/** A region of a texture: the image it comes from and its size. */
public class TextureRegion {

	private final String mTexture;
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final String pTexture, final float pWidth, final float pHeight) {
		this.mTexture = pTexture;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** The image file the region comes from. */
	public String getTexture() { return this.mTexture; }

	public float getWidth() { return this.mWidth; }

	public float getHeight() { return this.mHeight; }

	public TextureRegion deepCopy() {
		return new TextureRegion(this.mTexture, this.mWidth, this.mHeight);
	}
}
