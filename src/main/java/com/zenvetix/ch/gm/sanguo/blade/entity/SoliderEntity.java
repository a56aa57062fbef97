package com.zenvetix.ch.gm.sanguo.blade.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirectionEffect;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;

/**
 * A soldier on the scene's "layerSolider" layer, drawn at half the size of the mode choice's
 * soldiers. In a round it is thrown up from below the screen and falls back.
 */
public class SoliderEntity {

	public static final float WIDTH = 250;
	public static final float HEIGHT = 353;
	private static final float SCALE = 0.5f;
	/** Pull of gravity, in pixels per second per second. */
	private static final float GRAVITY = 500;

	private final EnumSolider type;
	private final IEntity layer;
	private final Sprite body;
	private Sprite[] halves;
	private boolean isLive = true;
	private float speedX;
	private float speedY;

	public SoliderEntity(SceneBase sceneBase) {
		this(sceneBase, EnumSolider.Solider);
	}

	public SoliderEntity(SceneBase sceneBase, EnumSolider type) {
		this.type = type;
		layer = sceneBase.getEntityManager().getEntity("layerSolider").getEntity();
		body = new Sprite(0, 0, WIDTH, HEIGHT, WSWAndEngineActivity.getResourceManager()
				.getTextureRegion(sceneBase, type.toString()).deepCopy(), WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		body.setScale(SCALE);
		layer.attachChild(body);
	}

	public EnumSolider getType() {
		return type;
	}

	public Sprite getSprite() {
		return body;
	}

	public boolean isLive() {
		return isLive;
	}

	public void setPosition(float x, float y) {
		body.setPosition(x, y);
	}

	/** Hides the soldier and any pieces of it. */
	public void hideAll() {
		body.setVisible(false);
		if (halves != null) {
			halves[0].setVisible(false);
			halves[1].setVisible(false);
		}
	}

	/** The soldier dies: two halves fly apart in the cut's direction and fade. */
	public void playDied(EnumKnifeDirectionEffect direction) {
		isLive = false;
		body.setVisible(false);
		halves = SceneDrawRule.DrawSplit(layer, body, direction, null);
	}

	/** Throws the soldier up from below the screen at the given speed, in pixels per second. */
	public void throwUp(float x, float bottom, float speedX, float speedY) {
		this.speedX = speedX;
		this.speedY = speedY;
		setPosition(x, bottom - HEIGHT * (1 - SCALE) / 2);
	}

	/** Moves the soldier; true once it has fallen back below the bottom line. */
	public boolean onUpdateMove(float secondsElapsed, float bottom) {
		speedY += GRAVITY * secondsElapsed;
		setPosition(body.getX() + speedX * secondsElapsed, body.getY() + speedY * secondsElapsed);
		return speedY > 0 && body.getY() + HEIGHT * (1 - SCALE) / 2 > bottom;
	}
}
