/*
 * Plays one round of cutting thrown soldiers. onStart builds the pools and the soldier type list
 * and resets lives and score. Each onUpdate fades the knife trail, throws a soldier every
 * THROW_SECONDS and drops each soldier whose onUpdateMove returns true; one still alive costs a
 * life. Touch events draw trail segments between successive touch points and test each segment
 * against the soldiers for kills and combos. GameOver sets isOver, which stops throwing, drawing
 * and life loss, and moves to the scene given by getGameOverScene.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.AddScoreSprite;
import com.zenvetix.ch.gm.sanguo.blade.entity.IBladeScenBase;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.entity.SoliderEntity;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.EquipmentRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.PoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

/**
 * 游戏主场景: a round with three lives. Soldiers are thrown up from below the screen and fall
 * back; a cut kills one and scores its points, a soldier that falls out uncut costs a life.
 */
public class GameMainScene extends SceneBase implements IBladeScenBase {

	private static final int LIFE = 3;
	/** Seconds between two throws. */
	private static final float THROW_SECONDS = 1.5f;
	/** Bonus points for each kill after the first in one stroke. */
	private static final int COMBO_SCORE = 20;
	/**
	 * Throws start at this y, and the same value is passed to each soldier's onUpdateMove.
	 */
	private static final float SCREEN_BOTTOM = 480;

	private final Random random = new Random();
	private KnifePoolRule poolRule;
	private PoolRule mPoolRule;
	private ArrayList<EnumSolider> soliderTypes;
	private ArrayList<SoliderEntity> soliders;
	/**
	 * Entities whose touch at either end of a move stops the knife from drawing; passed to
	 * IsDrawKnife.
	 */
	private final ArrayList<BaseEntity> outList = new ArrayList<BaseEntity>();
	/**
	 * Seconds since the last throw; a soldier is thrown each time it reaches THROW_SECONDS.
	 */
	private float throwTime;
	private int score;
	private int life;
	/**
	 * Kills since the last ACTION_DOWN; once it passes 1, each further kill adds a combo bonus.
	 */
	private int strokeKills;
	/**
	 * True from ACTION_DOWN until the first kill, so the swing sound on ACTION_UP plays only for a
	 * stroke that killed nothing.
	 */
	private boolean playKnifeSound;
	protected boolean isOver;
	/**
	 * Last touch point, used as the start of the next trail segment.
	 */
	private float previousPositionX;
	private float previousPositionY;

	@Override
	public void onStart() {
		GameConfig.currentSceneBase = this;
		poolRule = new KnifePoolRule(this);
		mPoolRule = new PoolRule(this);
		soliderTypes = new ArrayList<EnumSolider>();
		soliderTypes.add(EnumSolider.People);
		soliderTypes.add(EnumSolider.Solider);
		soliderTypes.add(EnumSolider.GeneralSoldier);
		soliderTypes.add(EnumSolider.CaptainSoldier);
		soliderTypes.add(EnumSolider.LieutenantSoldier);
		// The five base types are always in the draw; each character in use adds one entry, so
		// with one extra each entry has a 1 in 6 chance per throw.
		soliderTypes.addAll(new EquipmentRule(WSWAndEngineActivity.getInstance()).GetEquipmentSolider());
		soliders = new ArrayList<SoliderEntity>();
		isOver = false;
		// The first soldiers come half a second into the round.
		throwTime = THROW_SECONDS - 0.5f;
		life = LIFE;
		((Text) getEntityManager().getEntity("lifeTxt")).setText("" + life);
		setScore(0);
	}

	/** The pause scene of this mode. */
	protected Class<? extends SceneBase> getPauseScene() {
		return PauseScene.class;
	}

	/** The game-over scene of this mode. */
	protected Class<? extends SceneBase> getGameOverScene() {
		return GameOverScene.class;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		// The trail keeps fading after the round ends, so the last strokes still disappear.
		poolRule.onUpdateMove(secondsElapsed);
		if (isOver) {
			return;
		}
		throwTime += secondsElapsed;
		if (throwTime >= THROW_SECONDS) {
			// Subtracting keeps the remainder: a total of 1.6 seconds leaves 0.1 seconds toward
			// the next throw.
			throwTime -= THROW_SECONDS;
			SoliderEntity solider = new SoliderEntity(this, soliderTypes.get(random.nextInt(soliderTypes.size())));
			solider.throwUp(random.nextFloat() * 550, SCREEN_BOTTOM, (random.nextFloat() - 0.5f) * 80,
					-560 - random.nextFloat() * 120);
			soliders.add(solider);
		}
		// Iterates a copy so that soldiers can be removed from soliders inside the loop.
		for (SoliderEntity solider : new ArrayList<SoliderEntity>(soliders)) {
			if (solider.onUpdateMove(secondsElapsed, SCREEN_BOTTOM)) {
				soliders.remove(solider);
				solider.hideAll();
				if (solider.isLive() && !isOver) {
					RemoveLife();
				}
			}
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// ACTION_DOWN only starts a stroke. Any other action draws from the stored previous point,
		// so the first segment starts where the finger went down.
		super.onSceneTouchEvent(pScene, pSceneTouchEvent);
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			strokeKills = 0;
			setPlayKnifeSound(true);
		} else if (!isOver && SceneDrawRule.IsDrawKnife(outList, previousPositionX, previousPositionY, pSceneTouchEvent)) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && playKnifeSound) {
				SoundManager.play("useKnife");
			}
			VolidateCollision(SceneDrawRule.DrawKnife(this, 4, previousPositionX, previousPositionY,
					pSceneTouchEvent, poolRule));
		}
		// Updated on every event, even one that drew nothing, so a drag whose every step is
		// shorter than Min_MovePx never draws.
		previousPositionX = pSceneTouchEvent.getX();
		previousPositionY = pSceneTouchEvent.getY();
		return true;
	}

	/** Each live soldier that the segment crosses dies and scores; a second kill in one stroke is a combo. */
	private void VolidateCollision(KnifeCollision lineInfo) {
		// One segment can kill several soldiers. Each kill counts toward strokeKills, so the
		// second and each later kill in a stroke add COMBO_SCORE: three kills score their points
		// plus 40.
		for (SoliderEntity solider : soliders) {
			if (CollisionRule.Instance.VolidateCollision(lineInfo, solider)) {
				solider.playDied(lineInfo.getDirection());
				SoundManager.play("kill");
				// After a kill, the swing sound stays off for the rest of this stroke.
				setPlayKnifeSound(false);
				if (GameConfig.isVibrate) {
					VibratorManager.vibrate();
				}
				int points = solider.getType().Score();
				setScore(getScore() + points);
				showAddScore(solider.getSprite().getX() + SoliderEntity.WIDTH / 2,
						solider.getSprite().getY() + SoliderEntity.HEIGHT / 2, "+" + points);
				strokeKills++;
				if (isCombos()) {
					playCombos();
				}
			}
		}
	}

	/** A "+N" label that rises from (x, y), then goes back to the pool. */
	private void showAddScore(float x, float y, String text) {
		// Labels come from the shared pool; after their 0.6-second rise of 40 pixels they are
		// hidden and recycled.
		final AddScoreSprite label = getPoolRule().getAddScoreSprite();
		label.initValue(x, y, text);
		label.registerEntityModifier(new MoveModifier(0.6f, x, x, y, y - 40, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				label.setVisible(false);
				getPoolRule().getAddScoreEntityPool().recyclePoolItem(label);
			}
		}));
	}

	@Override
	public void playCombos() {
		setScore(getScore() + COMBO_SCORE);
		// The combo label rises from the last touch point, not from the soldier.
		showAddScore(previousPositionX, previousPositionY, "Combo +" + COMBO_SCORE);
	}

	@Override
	public boolean isCombos() {
		return strokeKills > 1;
	}

	@Override
	public int getScore() {
		return score;
	}

	@Override
	public void setScore(int score) {
		this.score = score;
		((Text) getEntityManager().getEntity("scoreTxt")).setText("" + score);
	}

	@Override
	public PoolRule getPoolRule() {
		return mPoolRule;
	}

	@Override
	public void setPlayKnifeSound(boolean isPlay) {
		playKnifeSound = isPlay;
	}

	@Override
	public void RemoveLife() {
		life--;
		((Text) getEntityManager().getEntity("lifeTxt")).setText("" + life);
		// Ends the round on the third lost life; isOver then stops onUpdate from taking more
		// lives.
		if (life <= 0) {
			GameOver();
		}
	}

	/** Ends the round: the stored total plus its points become CurrentScore, then the game-over scene. */
	protected void GameOver() {
		isOver = true;
		// Stored total plus this round, for example 500 and 120 give 620; GameOverScene subtracts
		// the stored total again to show 120.
		GameConfig.CurrentScore = new UserScoreRule(WSWAndEngineActivity.getInstance()).GetScore() + score;
		transitScene(getGameOverScene());
	}

	@Override
	public boolean onPressBack() {
		// Back pauses only a running round, and it is consumed either way.
		if (!isOver) {
			WSWAndEngineActivity.getInstance().setChildScene(getPauseScene());
		}
		return true;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Sends the trail segments still showing back to the pool.
		poolRule.clearFirePoint();
	}
}
