/*
 * Runs the title menu, where the player leaves by slashing a blade across the start or shop
 * sprite. onStart reads six integers from the blade config: the sprite size, the start position
 * and the shop position. It builds the start sprite, whose grow animation ends by spawning the
 * shop sprite. Touch events draw knife strokes through SceneDrawRule, and VolidateCollision checks
 * each stroke against both sprites, choosing the next scene once. Settings buttons arrive as
 * string events in onEvent, and onStop releases the timer, knife pool and music that onStart set
 * up.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.TextView;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.IAdMob;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.rule.AppConfigRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneUI;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

/**
 * 欢迎界面
 */

public class WelcomeScene extends SceneBase {
	/**
	 * Created in onStart, handed to SceneUI.playGesturePrompt every frame and destroyed in onStop.
	 */
	private Timer timer;
	/**
	 * One-way latch, reset in onStart, so only the first stroke that hits a sprite picks a scene.
	 */
	private boolean isFinish;
	private AnimatedSprite beginSprite;// 开始按钮
	private AnimatedSprite shopSprite;// 商店

	private KnifePoolRule poolRule;
	/**
	 * Anchor of the current stroke segment, moved on every touch event so each move draws from the
	 * last point.
	 */
	private float previousPositionX;
	private float previousPositionY;
	/**
	 * Width and height shared by the start and shop sprites, taken from config entries 0 and 1.
	 */
	Point size;
	/**
	 * Holds the start position from entries 2 and 3 until showListen overwrites it with the shop
	 * position from entries 4 and 5.
	 */
	Point beginPos;

	/**
	 * Needs at least six integer entries. For example "200,100;100,300;100,450" becomes
	 * [200,100,100,300,100,450]. Fewer entries or a non-number make the parsing in onStart throw.
	 */
	private String[] bladeConfigs;

	boolean isPlay;// 是否播放声音
	boolean isVibrate;// 是否振动
	private ArrayList<BaseEntity> outList;
	/**
	 * Re-armed on each touch down and cleared after a hit, so the release after a hit plays no
	 * extra slash sound.
	 */
	boolean playKnifeSound;// 是否播放刀划动声音

	/**
	 * Static, so it keeps its value across instances; the delay modifier in onStart is registered
	 * only on the first start.
	 */
	static boolean showAD = true;
	/**
	 * Flipped on every showQuitDialog call, so it alternates between true and false.
	 */
	static boolean isShowFullAD = true;

	@Override
	public void onEvent(String event) {
		// Each toggle flips the local flag, plays the menu click, persists the value through
		// AppConfigRule and mirrors it into GameConfig.
		if (event.equals("OnChangeVibrate")) {
			isVibrate = isVibrate ? false : true;
			SoundManager.play("smallMenu");
			new AppConfigRule(WSWAndEngineLayoutActivity.getInstance()).ChangeVibrate(isVibrate);
			GameConfig.isVibrate = isVibrate;
		} else if (event.equals("OnChangeSound")) {
			isPlay = isPlay ? false : true;
			SoundManager.play("smallMenu");
			new AppConfigRule(WSWAndEngineLayoutActivity.getInstance()).ChangePlaySound(isPlay);
			GameConfig.isPlaySound = isPlay;
			// Sound also switches SoundManager itself, so later effects follow the new setting.
			SoundManager.enable(isPlay);
		} else if (event.equals("OnAbout")) {
			SoundManager.play("smallMenu");
			// AboutUS creates an Android dialog, which has to happen on the UI thread rather than
			// the engine thread.
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AboutUS();
				}
			});
		} else if (event.equals("OnClickMore")) {
			SoundManager.play("smallMenu");
			// 更多游戏
			((IAdMob) WSWAndEngineActivity.getInstance()).showMoreGame();
		} else if (event.equals("OnClickMessage")) {
			SoundManager.play("smallMenu");
			// 写评论
			((IAdMob) WSWAndEngineActivity.getInstance()).writeComment();
		} else if (event.equals("OnClickShare")) {
			SoundManager.play("smallMenu");
			// 分享应用
			((IAdMob) WSWAndEngineActivity.getInstance()).shareGame();
		}
	}

	@Override
	public void onStart() {
		isGesturePrompt = true;

		MusicManager.play("welcomescenebg");
		if (GameConfig.hideBtnMessage) {
			getEntityManager().getEntity("btn_message").hide();
		}

		// 加载配置文件
		((IAdMob) WSWAndEngineLayoutActivity.getInstance()).showAd();
		// Semicolons are turned into commas so both separators split the same way.
		bladeConfigs = GameConfig.bladeConfigRule.getWelcomeScene().replace(";", ",").split(",");
		timer = TimeManager.createTimer();
		// Publishes this scene as the current one in the shared GameConfig state.
		GameConfig.currentSceneBase = this;
		poolRule = new KnifePoolRule(this);
		isPlay = GameConfig.isPlaySound;
		isVibrate = GameConfig.isVibrate;
		// Button states are set from the stored settings so the toggles show what onEvent will
		// flip.
		PushButton btnSound = (PushButton) getEntityManager().getEntity("btn_sound");
		btnSound.setPushed(isPlay);
		PushButton btnVirbrate = (PushButton) getEntityManager().getEntity("btn_vibrate");
		btnVirbrate.setPushed(isVibrate);

		// These settings buttons go to SceneDrawRule.IsDrawKnife with every stroke check.
		outList = new ArrayList<BaseEntity>();
		outList.add(getEntityManager().getEntity("btn_vibrate"));
		outList.add(getEntityManager().getEntity("btn_sound"));
		outList.add(getEntityManager().getEntity("btn_about"));
		playKnifeSound = true;

		// ====================加载场景动画=================
		isFinish = false;
		size = new Point(Integer.parseInt(bladeConfigs[0]), Integer.parseInt(bladeConfigs[1]));
		beginPos = new Point(Integer.parseInt(bladeConfigs[2]), Integer.parseInt(bladeConfigs[3]));

		beginSprite = new AnimatedSprite(beginPos.x, beginPos.y, size.x, size.y, WSWAndEngineLayoutActivity
				.getResourceManager().getTiledTextureRegion(this, "btn_start").deepCopy(), WSWAndEngineLayoutActivity
				.getInstance().getVertexBufferObjectManager());
		// The sprite goes on the scene's second child, so the scene needs at least two children.
		getScene().getChild(1).attachChild(beginSprite);
		// The button grows from 0 to 1 in 0.9 s, dips to 0.75 and returns to 1. The last step
		// carries showListen, so the shop appears only after about 1.0 s.
		ScaleModifier showMOdifier = new ScaleModifier(0.9f, 0, 1);
		ScaleModifier smallMOdifier = new ScaleModifier(0.05f, 1, 0.75f);
		ScaleModifier bigMOdifier = new ScaleModifier(0.05f, 0.75f, 1, showListen);

		SequenceEntityModifier scaleModifier = new SequenceEntityModifier(showMOdifier, smallMOdifier, bigMOdifier);
		beginSprite.registerEntityModifier(scaleModifier);

		// Point fields are ints, so this is truncating integer math. With size 200x100 at
		// (100,300), the hint runs from (75,375) to (250,312), because 100/8 is 12.
		fromX = beginPos.x - size.x * 1 / 8;
		toX = beginPos.x + size.x * 3 / 4;
		fromY = beginPos.y + size.y * 6 / 8;
		toY = beginPos.y + size.y / 8;

		Point gestureSize = new Point(84, 120);
		gesturePrompt = new AnimatedSprite(fromX, fromY, gestureSize.x, gestureSize.y, WSWAndEngineActivity
				.getResourceManager().getTiledTextureRegion(this, "GesturePrompt").deepCopy(), WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager());
		// The hint cycles frames every 100 ms but starts at scale 0, so it stays invisible until
		// SceneUI scales it.
		gesturePrompt.animate(100);
		gesturePrompt.setScale(0.0f);
		getScene().attachChild(gesturePrompt);

		if (showAD) {
			showAD = false;
			getScene().registerEntityModifier(new DelayModifier(0.1f, mIEntityModifierListener));
		}
	}

	private AnimatedSprite gesturePrompt;
	private boolean isGesturePrompt;
	float fromX;
	float toX;
	float fromY;
	float toY;

	@Override
	public void onUpdate(float secondsElapsed) {
		// The hint is advanced before the knife pool moves, each frame.
		SceneUI.playGesturePrompt(this, poolRule, timer, isGesturePrompt, gesturePrompt, fromX, toX, fromY, toY);
		poolRule.onUpdateMove(secondsElapsed);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		super.onSceneTouchEvent(pScene, pSceneTouchEvent);

		// A touch down starts a new stroke at the finger and re-arms the slash sound.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			previousPositionX = pSceneTouchEvent.getX();
			previousPositionY = pSceneTouchEvent.getY();

			playKnifeSound = true;
		} else {
			// On release, the slash sound plays only if the stroke qualifies for a knife and no
			// hit has cleared playKnifeSound.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				if (playKnifeSound) {
					if (SceneDrawRule.IsDrawKnife(outList, previousPositionX, previousPositionY, pSceneTouchEvent)) {
						SoundManager.play("useKnife");
					}
				}
			}

			// A segment that does not qualify just moves the anchor. One that does is drawn with
			// width 4 and checked for hits before the anchor moves.
			if (!SceneDrawRule.IsDrawKnife(outList, previousPositionX, previousPositionY, pSceneTouchEvent)) {
				previousPositionX = pSceneTouchEvent.getX();
				previousPositionY = pSceneTouchEvent.getY();
			} else {
				KnifeCollision lineInfo = SceneDrawRule.DrawKnife(this, 4, previousPositionX, previousPositionY,
						pSceneTouchEvent, poolRule);

				VolidateCollision(lineInfo);
				previousPositionX = pSceneTouchEvent.getX();
				previousPositionY = pSceneTouchEvent.getY();
			}
		}

		return true;
	}

	private void VolidateCollision(KnifeCollision lineInfo) {
		if (!isFinish) {
			// The start sprite is checked before the shop, so a stroke crossing both goes to the
			// start path.
			if (CollisionRule.Instance.VolidateCollision(lineInfo, beginSprite)) {
				SoundManager.play("kill");
				playKnifeSound = false;

				isFinish = true;
				// 控制是否振动
				if (GameConfig.isVibrate) {
					VibratorManager.vibrate();
				}

				// The default next scene is GameStartScene. On the very first run, HelpScene is
				// shown instead, and the run flag is saved so this happens only once.
				GameConfig.currentPlayMode = GameStartScene.class;

				Class<? extends SceneBase> nextScene = GameConfig.currentPlayMode;

				// 判断是否第一次运行
				if (!GameConfig.isRuned) {
					new AppConfigRule(WSWAndEngineActivity.getInstance()).ChangeisRuned();
					GameConfig.isRuned = true;
					nextScene = HelpScene.class;
				}

				SceneDrawRule.DrawKnifeDirection(this, beginSprite, lineInfo, 5, nextScene, poolRule);
			} else if (CollisionRule.Instance.VolidateCollision(lineInfo, shopSprite)) {
				// Sets the same latch as the start path, then sends the player to ShopScene with
				// the same cut effect.
				isFinish = true;
				playKnifeSound = false;

				SceneDrawRule.DrawKnifeDirection(this, shopSprite, lineInfo, 5, ShopScene.class, poolRule);

				SoundManager.play("kill");
				// 控制是否振动
				if (GameConfig.isVibrate) {
					VibratorManager.vibrate();
				}
			}
		}
	}

	@Override
	public boolean onPressBack() {
		// Returning true consumes the back key, and the dialog decides whether the activity
		// finishes.
		showQuitDialog();
		return true;
	}

	IEntityModifier.IEntityModifierListener mIEntityModifierListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		}
	};

	/**
	 * Fires when the start button's bounce ends. It places the shop sprite at config entries 4 and
	 * 5 with the same size and layer, and plays a faster 0.3 s grow.
	 */
	IEntityModifier.IEntityModifierListener showListen = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			beginPos = new Point(Integer.parseInt(bladeConfigs[4]), Integer.parseInt(bladeConfigs[5]));

			shopSprite = new AnimatedSprite(beginPos.x, beginPos.y, size.x, size.y, WSWAndEngineActivity
					.getResourceManager().getTiledTextureRegion(WelcomeScene.this, "btn_shop").deepCopy(),
					WSWAndEngineLayoutActivity.getInstance().getVertexBufferObjectManager());
			shopSprite.setScale(0.0f);

			getScene().getChild(1).attachChild(shopSprite);
			ScaleModifier showMOdifier = new ScaleModifier(0.3f, 0, 1);
			ScaleModifier smallMOdifier = new ScaleModifier(0.05f, 1f, 0.75f);
			ScaleModifier bigMOdifier = new ScaleModifier(0.05f, 0.75f, 1);
			SequenceEntityModifier scaleModifier = new SequenceEntityModifier(showMOdifier, smallMOdifier, bigMOdifier);
			shopSprite.registerEntityModifier(scaleModifier);
		}
	};

	/**
	 * The close button's listener does nothing, so the dialog's default dismiss closes it. The
	 * content is a centered TextView set as the dialog view.
	 */
	public void AboutUS() {
		AlertDialog alertDialog = new AlertDialog.Builder(WSWAndEngineLayoutActivity.getInstance())
				.setTitle(com.zenvetix.en.gm.sanguo.blade2.R.string.about_us_title)
				.setNegativeButton(com.zenvetix.en.gm.sanguo.blade2.R.string.about_us_close, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		TextView view_content = new TextView(WSWAndEngineLayoutActivity.getInstance());
		view_content.setText(WSWAndEngineLayoutActivity.getInstance().getString(
				com.zenvetix.en.gm.sanguo.blade2.R.string.about_us_content));
		view_content.setGravity(Gravity.CENTER);
		alertDialog.setView(view_content);
		alertDialog.show();
	}
	
	/**
	 * Static, so it can be called without a scene instance. Confirm finishes the activity and
	 * cancel only closes the dialog. The flag flips right after show(), whatever the player picks.
	 */
	public static void showQuitDialog() {
		final WSWAndEngineActivity mContext = WSWAndEngineActivity.getInstance();
		AlertDialog alertDialog = new AlertDialog.Builder(mContext)
				.setTitle(com.zenvetix.en.gm.sanguo.blade2.R.string.quit_title)
				.setMessage(com.zenvetix.en.gm.sanguo.blade2.R.string.quit_message)
				.setPositiveButton(com.zenvetix.en.gm.sanguo.blade2.R.string.quit_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						WSWAndEngineActivity.getInstance().finish();
					}
				})
				.setNegativeButton(com.zenvetix.en.gm.sanguo.blade2.R.string.quit_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		alertDialog.show();

		WelcomeScene.isShowFullAD = WelcomeScene.isShowFullAD ? false : true;
	}

	@Override
	public void onStop() {
		// Releases what onStart created: the timer, the knife pool's fire points and the pool
		// reference. It then stops the menu music.
		super.onStop();

		TimeManager.destroyTimer(timer);
		poolRule.clearFirePoint();
		poolRule = null;

		MusicManager.stop("welcomescenebg");
	}

}
