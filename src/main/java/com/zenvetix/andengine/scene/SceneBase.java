/*
 * Each start gives the scene a new engine Scene and EntityManager, makes the scene its touch
 * listener, hooks per-frame updates to onUpdate, then parses the description. Resource tags are
 * declared with the ResourceManager, so they must come before the entity tags that use them.
 * Subclasses react through onStart, onStop, onUpdate, onEvent and onPressBack. The activity
 * decides when start and stop run.
 */
package com.zenvetix.andengine.scene;

import android.util.Xml;

import com.zenvetix.andengine.ResourceManager;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A game scene. Every time it starts it is built afresh from its description
 * assets/scene/&lt;SimpleClassName&gt;.xml: resources (texture, font), then layers in order as the
 * scene's children, each holding its named entities (image, button, pushbutton, text). Then
 * onStart() runs; leaving runs onStop().
 */
public abstract class SceneBase implements IOnSceneTouchListener {

	/**
	 * Null until the first start, then replaced by each start.
	 */
	private Scene mScene;
	private EntityManager mEntityManager;
	/**
	 * The button found under the last ACTION_DOWN, held until the next ACTION_UP to check that the
	 * tap ends on the same button.
	 */
	private Button mPressedButton;

	public Scene getScene() {
		return mScene;
	}

	public EntityManager getEntityManager() {
		return mEntityManager;
	}

	public void start() {
		mScene = new Scene();
		mEntityManager = new EntityManager(getClass().getSimpleName());
		// Clears a press left over from the previous run, so an old button can't match the next
		// ACTION_UP.
		mPressedButton = null;
		mScene.setOnSceneTouchListener(this);
		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float secondsElapsed) {
				SceneBase.this.onUpdate(secondsElapsed);
			}

			@Override
			public void reset() {
			}
		});
		// The description loads before onStart, so subclasses can look up entities by name there.
		loadDescription();
		onStart();
	}

	public void stop() {
		// Only onStop runs; the Scene and its entities stay until the next start replaces them.
		onStop();
	}

	private void loadDescription() {
		// For a subclass named MenuScene this reads scene/MenuScene.xml.
		String file = "scene/" + getClass().getSimpleName() + ".xml";
		ResourceManager resources = WSWAndEngineActivity.getResourceManager();
		try (InputStream in = WSWAndEngineActivity.getInstance().getAssets().open(file)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			IEntity layer = null;
			// Only start tags are handled; the root scene tag, end tags and text are skipped.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG || parser.getName().equals("scene")) {
					continue;
				}
				String tag = parser.getName();
				String name = parser.getAttributeValue(null, "name");
				// A font stores its size attribute and a texture its tiles attribute in the same
				// slot; either may be null.
				if (tag.equals("texture") || tag.equals("font")) {
					resources.declare(this, name, parser.getAttributeValue(null, "file"),
							parser.getAttributeValue(null, tag.equals("font") ? "size" : "tiles"));
				} else if (tag.equals("layer")) {
					// Layers attach in order, so later layers draw above earlier ones. Each entity
					// tag attaches to the most recent layer.
					layer = new Entity();
					mScene.attachChild(layer);
					// An unnamed layer is attached to the scene but can't be looked up.
					if (name != null) {
						mEntityManager.addEntity(new BaseEntity(name, layer));
					}
				} else {
					// An entity tag needs a layer tag before it, since it attaches to the current
					// layer.
					BaseEntity entity = createEntity(tag, name, parser);
					layer.attachChild(entity.getEntity());
					mEntityManager.addEntity(entity);
				}
			}
		} catch (IOException | XmlPullParserException e) {
			throw new RuntimeException("cannot read scene description " + file, e);
		}
	}

	private BaseEntity createEntity(String tag, String name, XmlPullParser parser) {
		ResourceManager resources = WSWAndEngineActivity.getResourceManager();
		// Every entity needs x and y; if either is missing, parseFloat throws.
		float x = Float.parseFloat(parser.getAttributeValue(null, "x"));
		float y = Float.parseFloat(parser.getAttributeValue(null, "y"));
		String texture = parser.getAttributeValue(null, "texture");
		String event = parser.getAttributeValue(null, "event");
		if (tag.equals("text")) {
			// A text needs font and max attributes. A missing text attribute gives an empty
			// string, and max sets how many characters the engine text can hold.
			String text = parser.getAttributeValue(null, "text");
			return new Text(name, new org.andengine.entity.text.Text(x, y,
					resources.getFont(this, parser.getAttributeValue(null, "font")), text == null ? "" : text,
					Integer.parseInt(parser.getAttributeValue(null, "max")),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()));
		}
		// Images take a plain region. Every other tag takes a tiled one, so its texture is split
		// by its declared tiles, or one tile if none.
		TextureRegion region = tag.equals("image") ? resources.getTextureRegion(this, texture)
				: resources.getTiledTextureRegion(this, texture);
		String width = parser.getAttributeValue(null, "w");
		// If w or h is missing, the size falls back to the region's own width or height.
		float w = width == null ? region.getWidth() : Float.parseFloat(width);
		String height = parser.getAttributeValue(null, "h");
		float h = height == null ? region.getHeight() : Float.parseFloat(height);
		if (tag.equals("image")) {
			return new Image(name, new Sprite(x, y, w, h, region,
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()));
		}
		AnimatedSprite sprite = new AnimatedSprite(x, y, w, h, (TiledTextureRegion) region, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		if (tag.equals("pushbutton")) {
			return new PushButton(name, sprite, event);
		}
		if (tag.equals("button")) {
			return new Button(name, sprite, event);
		}
		// Reached by any tag other than image, text, button or pushbutton, after its texture has
		// been looked up.
		throw new IllegalArgumentException("unknown entity <" + tag + "> in scene " + getClass().getSimpleName());
	}

	/** The enabled button under (x, y), if any. */
	private Button getButton(float x, float y) {
		// The first match in description order wins, so with overlapping buttons the one declared
		// earlier takes the tap.
		for (BaseEntity entity : mEntityManager.getEntities()) {
			if (entity instanceof Button && !((Button) entity).isDisable() && entity.isTouched(x, y)) {
				return (Button) entity;
			}
		}
		return null;
	}

	/**
	 * A tap pressed and released on the same enabled, visible button toggles it when it is a
	 * PushButton and sends its event to onEvent.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			mPressedButton = getButton(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			Button button = mPressedButton;
			mPressedButton = null;
			// Testing the hit again on release means that sliding off the button, or hiding or
			// disabling it during the press, cancels the tap.
			if (button != null && button == getButton(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				// The push state flips before onEvent, so the handler sees the new state.
				if (button instanceof PushButton) {
					((PushButton) button).setPushed(!((PushButton) button).isPushed());
				}
				onEvent(button.getEvent());
			}
		}
		return false;
	}

	protected void transitScene(Class<? extends SceneBase> sceneClass) {
		// This only queues the change. The activity switches at its next update, running this
		// scene's stop and then the new scene's start.
		WSWAndEngineActivity.getInstance().transitScene(sceneClass);
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onUpdate(float secondsElapsed) {
	}

	public void onEvent(String event) {
	}

	/** Back key while this scene is on top; false leaves it to the activity. */
	public boolean onPressBack() {
		return false;
	}
}
