/*
 * Keeps, for each scene object, the textures and fonts its description declares, and builds engine
 * texture regions and fonts from assets when asked for them by name. SceneBase calls declare while
 * parsing a description, and later tags in the same description ask for regions and fonts. Asking
 * for a name the scene never declared throws IllegalArgumentException. Image sizes are read once
 * per file by decoding only the bounds, and the cache is shared by all scenes.
 */
package com.zenvetix.andengine;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import com.zenvetix.andengine.scene.SceneBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Textures and fonts that a scene's description declares, loaded from assets/.
 */
public class ResourceManager {

	private final Context mContext;
	/** Per scene: resource name to {file, tile count or font size}. */
	private final HashMap<SceneBase, HashMap<String, String[]>> mDeclared = new HashMap<SceneBase, HashMap<String, String[]>>();
	/**
	 * Width and height by asset path, kept across scenes so each image's bounds are decoded once.
	 */
	private final HashMap<String, int[]> mImageSizes = new HashMap<String, int[]>();

	public ResourceManager(Context context) {
		mContext = context;
	}

	/**
	 * A second declaration of the same name for the same scene replaces the first. The count stays
	 * as the raw attribute text and may be null; it is parsed only when a region or font is made.
	 */
	public void declare(SceneBase scene, String name, String file, String count) {
		HashMap<String, String[]> declared = mDeclared.get(scene);
		if (declared == null) {
			declared = new HashMap<String, String[]>();
			mDeclared.put(scene, declared);
		}
		declared.put(name, new String[] { file, count });
	}

	private String[] find(SceneBase scene, String name) {
		HashMap<String, String[]> declared = mDeclared.get(scene);
		// A scene with no declarations at all and a name missing from a scene's map both end in
		// the same exception.
		String[] resource = declared == null ? null : declared.get(name);
		if (resource == null) {
			throw new IllegalArgumentException(scene.getClass().getSimpleName() + " declares no resource '" + name + "'");
		}
		return resource;
	}

	/** Width and height of an image asset. */
	private int[] getImageSize(String file) {
		int[] size = mImageSizes.get(file);
		if (size == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
			// allocating pixels.
			options.inJustDecodeBounds = true;
			try (InputStream in = mContext.getAssets().open(file)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new RuntimeException("missing asset " + file, e);
			}
			size = new int[] { options.outWidth, options.outHeight };
			mImageSizes.put(file, size);
		}
		return size;
	}

	public TextureRegion getTextureRegion(SceneBase scene, String name) {
		String file = find(scene, name)[0];
		int[] size = getImageSize(file);
		return new TextureRegion(file, size[0], size[1]);
	}

	/** The declared tile count (1 when none is given) splits the image into columns. */
	public TiledTextureRegion getTiledTextureRegion(SceneBase scene, String name) {
		String[] resource = find(scene, name);
		// A 300 by 100 image declared with tiles="3" gives three 100 by 100 columns. With a width
		// of 301, integer division still gives 100. A count of 0 throws ArithmeticException.
		int tiles = resource[1] == null ? 1 : Integer.parseInt(resource[1]);
		int[] size = getImageSize(resource[0]);
		return new TiledTextureRegion(resource[0], size[0] / tiles, size[1], tiles);
	}

	public Font getFont(SceneBase scene, String name) {
		String[] resource = find(scene, name);
		// The size comes from the font tag's size attribute. If that attribute is absent,
		// parseFloat throws.
		return new Font(Typeface.createFromAsset(mContext.getAssets(), resource[0]), Float.parseFloat(resource[1]));
	}
}
