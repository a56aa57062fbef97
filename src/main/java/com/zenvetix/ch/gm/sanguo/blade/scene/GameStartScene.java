/*
 * Start menu scene where the player picks a game mode by slashing one of two start sprites, and
 * browses a horizontal carousel of soldier portraits with two arrow buttons. onStart builds
 * everything from config and fixed layout values. onUpdate advances the gesture hint and the knife
 * pool each frame. Touch events draw knife strokes through the pool and test them against the
 * start sprites, while onEvent slides the carousel. The playAnimationOver flag blocks carousel
 * clicks until a slide settles, isFinish latches the first mode hit, and onStop releases the
 * timer, knife pool and menu music.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.EquipmentRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneUI;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

// 游戏开始场景
public class GameStartScene extends SceneBase {

	/**
	 * The two arrow buttons, passed to every SceneDrawRule.IsDrawKnife call along with the stroke
	 * points.
	 */
	private ArrayList<BaseEntity> outList;
	private KnifePoolRule poolRule;
	
	/**
	 * Texture copies in carousel order: five fixed soldier kinds followed by whatever
	 * EquipmentRule reports, so there are always at least the three needed to fill the visible
	 * slots.
	 */
	private ArrayList<TextureRegion> soliders;
	
	/**
	 * solider1 to solider3 occupy the visible slots; solider0 and solider4 receive the sprite that
	 * slides off screen on the left or right.
	 */
	private Sprite solider0,solider1,solider2,solider3,solider4;
	/**
	 * Slot positions; pos0 (x -265) and pos4 (x 1065) lie off screen, pos1 to pos3 are the visible
	 * slots.
	 */
	private Point pos0,pos1,pos2,pos3,pos4;
	private Point size;
	/**
	 * Overshoot (3 px) and rebound (2 px) used by the settling slide in MoveSolider.
	 */
	private Point moveXAdd,moveXRemove;
	
	/**
	 * Index into soliders of the portrait in slot 1; kept between 0 and soliders.size()-3 so that
	 * index+2 stays valid.
	 */
	private int currentLeftIndex=0;
	/**
	 * Cleared when a stroke selects a mode so that releasing that stroke does not also play the
	 * plain knife sound; set again on each touch down.
	 */
	boolean playKnifeSound=true;
	
	/**
	 * OnClickLeft advances the index: every sprite moves one slot left and a new portrait for
	 * index+2 enters from pos4. OnClickRight mirrors this, bringing portrait index in from pos0.
	 * Only the incoming sprite gets the settling slide, so its listener is what reopens input.
	 * With 7 portraits the index can go 0, 1, 2, 3, 4, and left is disabled at 4.
	 */
	@Override
	public void onEvent(String message){
		if(message.equals("OnClickLeft")
			&&playAnimationOver)
		{
			// Blocks further clicks until the incoming sprite's final rebound starts.
			playAnimationOver=false;
			SoundManager.play("LeftToRight");
			if(currentLeftIndex<soliders.size()-3){
				currentLeftIndex=currentLeftIndex+1;
				solider0=solider1;
				solider1=solider2;
				solider2=solider3;
				// The new sprite starts off screen at pos4 on the same layer (child 2) as the
				// other portraits, then slides into slot 3.
				solider3=new Sprite(pos4.x, pos4.y, size.x, size.y, soliders.get(currentLeftIndex+2).deepCopy(), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				getScene().getChild(2).attachChild(solider3);
				MoveSolider(false,solider3,pos3,true);
				MoveSolider(false,solider2,pos2,false);
				MoveSolider(false,solider1,pos1,false);
				MoveSolider(false,solider0,pos0,false);
				// Reaching the last index disables the left arrow; since the index is now at least
				// 1, the right arrow ends up enabled.
				if(currentLeftIndex==soliders.size()-3){
					((Button) getEntityManager().getEntity("btn_left")).setDisable(true);
				}
				if(currentLeftIndex==0){
					((Button) getEntityManager().getEntity("btn_right")).setDisable(true);
				}
				else{
					((Button) getEntityManager().getEntity("btn_right")).setDisable(false);
				}
			}
		}
		else if(message.equals("OnClickRight")
				&&playAnimationOver)
		{
			playAnimationOver=false;
			SoundManager.play("LeftToRight");
			if(currentLeftIndex>0){
				currentLeftIndex=currentLeftIndex-1;
				solider4=solider3;
				solider3=solider2;
				solider2=solider1;
				// The incoming sprite for the new index starts off screen at pos0 and settles into
				// slot 1.
				solider1=new Sprite(pos0.x, pos0.y, size.x, size.y, soliders.get(currentLeftIndex).deepCopy(), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				getScene().getChild(2).attachChild(solider1);
				MoveSolider(true,solider4,pos4,false);
				MoveSolider(true,solider3,pos3,false);
				MoveSolider(true,solider2,pos2,false);
				MoveSolider(true,solider1,pos1,true);
				if(currentLeftIndex==0){
					((Button) getEntityManager().getEntity("btn_right")).setDisable(true);
				}
				if(currentLeftIndex==soliders.size()-3){
					((Button) getEntityManager().getEntity("btn_left")).setDisable(true);
				}
				else{
					((Button) getEntityManager().getEntity("btn_left")).setDisable(false);
				}
			}
		}
	}
	/**
	 * Without inertia the sprite moves in a single 0.3 s MoveModifier. With inertia it runs a
	 * sequence: 0.3 s to the target x plus moveXAdd in the travel direction, 0.03 s back past the
	 * target by moveXRemove, then 0.03 s onto the target. Moving left into pos3 (x 475) gives 472,
	 * then 477, then 475; moving right into pos1 (x 80) gives 83, 78, 80.
	 */
	private void MoveSolider(boolean leftToRight, Sprite solSource,final Point toSolider, boolean isAddInertia){
		if(isAddInertia){
			final IEntityModifier.IEntityModifierListener animationOver = new IEntityModifier.IEntityModifierListener(){

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {

				}

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
					// The listener is attached only to the last step, so clicks are accepted again
					// about 0.33 s after the slide began.
					playAnimationOver=true;
				}};
			MoveModifier moveMain;
			MoveXModifier move1,move2;
			if(leftToRight){
			moveMain=new MoveModifier(0.3f, solSource.getX(), toSolider.x+moveXAdd.x, solSource.getY(), toSolider.y);
			move1=new MoveXModifier(0.03f, toSolider.x+moveXAdd.x, toSolider.x-moveXRemove.x);
			move2=new MoveXModifier(0.03f, toSolider.x-moveXRemove.x, toSolider.x, animationOver);
			}
			else{
				moveMain=new MoveModifier(0.3f, solSource.getX(), toSolider.x-moveXAdd.x, solSource.getY(), toSolider.y);
				move1=new MoveXModifier(0.03f, toSolider.x-moveXAdd.x, toSolider.x+moveXRemove.x);
				move2=new MoveXModifier(0.03f, toSolider.x+moveXRemove.x, toSolider.x, animationOver);
				
			}
			SequenceEntityModifier moveModifier=new SequenceEntityModifier(moveMain,move1,move2);
			solSource.registerEntityModifier(moveModifier);
		}
		else{
			MoveModifier moveMain=new MoveModifier(0.3f, solSource.getX(), toSolider.x, solSource.getY(), toSolider.y);
			solSource.registerEntityModifier(moveMain);
		}
		
	}
	private boolean playAnimationOver;
	private String[] bladeConfigs;
	private AnimatedSprite beginSprite;
	private AnimatedSprite beginSprite1;
	
	private Timer timer;
	private boolean isGesturePrompt;
	private AnimatedSprite gesturePrompt;
	
	/**
	 * Start and end of the gesture hint path, derived from the second start sprite in onStart.
	 */
	float fromX;
	float fromY;
	float toX;
	float toY;
	@Override
	public void onStart() {
		isGesturePrompt=true;
		MusicManager.play("welcomescenebg");
		// The config string is treated as one comma list whichever separator it uses: indices 0-1
		// and 2-3 are the two start sprite positions, and 4-5 their shared size.
		bladeConfigs = GameConfig.bladeConfigRule.getGameStartScene().replace(";", ",").split(",");
		timer=TimeManager.createTimer();
		
		playAnimationOver=true;
		
		GameConfig.currentSceneBase = this;
		// 初始化飞刀池工具类
		poolRule = new KnifePoolRule(this);
		
		outList = new ArrayList<BaseEntity>();
		outList.add(getEntityManager().getEntity("btn_left"));
		outList.add(getEntityManager().getEntity("btn_right"));

		Point beginPos=new Point(Integer.parseInt(bladeConfigs[0]),Integer.parseInt(bladeConfigs[1]));
		Point beginSize=new Point(Integer.parseInt(bladeConfigs[4]),Integer.parseInt(bladeConfigs[5]));
		beginSprite = new AnimatedSprite(beginPos.x, beginPos.y, beginSize.x, beginSize.y, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "btn_start").deepCopy(), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getScene().getChild(3).attachChild(beginSprite);
		
		Point beginPos1=new Point(Integer.parseInt(bladeConfigs[2]),Integer.parseInt(bladeConfigs[3]));
		beginSprite1 = new AnimatedSprite(beginPos1.x, beginPos1.y, beginSize.x, beginSize.y, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "btn_start1").deepCopy(), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getScene().getChild(3).attachChild(beginSprite1);
	
		// Integer arithmetic, multiply before divide: for a 200 x 160 sprite the path runs x from
		// left-25 to left+150 and y from top+80 to top+20.
		fromX=beginPos1.x-beginSize.x*1/8;
		toX=beginPos1.x+beginSize.x*3/4;
		fromY=beginPos1.y+beginSize.y*4/8;
		toY=beginPos1.y+beginSize.y*1/8;
		Point gestureSize=new Point(84,120);
		gesturePrompt=new AnimatedSprite(fromX, fromY, gestureSize.x, gestureSize.y, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "GesturePrompt").deepCopy(), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		gesturePrompt.animate(100);
		// Starts invisible at scale 0 and is handed to SceneUI.playGesturePrompt each frame.
		gesturePrompt.setScale(0);
		getScene().attachChild(gesturePrompt);
		
		isFinish=false;
		
		// The carousel starts at the first portrait, so slots 1 to 3 show entries 0 to 2 and only
		// the left arrow is enabled.
		currentLeftIndex=0;
		size=new Point(250,353);
		moveXAdd=new Point(3,0);
		moveXRemove=new Point(2,0);
		pos0=new Point(-265,-120);
		pos1=new Point(80,-10);
		pos2=new Point(280,70);
		pos3=new Point(475,-10);
		pos4=new Point(1065,-120);
		ArrayList<EnumSolider> enumSoliders=new ArrayList<EnumSolider>();
		enumSoliders.add(EnumSolider.People);
		enumSoliders.add(EnumSolider.Solider);
		enumSoliders.add(EnumSolider.GeneralSoldier);
		enumSoliders.add(EnumSolider.CaptainSoldier);
		enumSoliders.add(EnumSolider.LieutenantSoldier);
		enumSoliders.addAll(new EquipmentRule(WSWAndEngineActivity.getInstance()).GetEquipmentSolider());
		soliders=new ArrayList<TextureRegion>();
		for(int i=0;i<enumSoliders.size();i++){
		    TextureRegion soliderTextureRegion=WSWAndEngineActivity.getResourceManager().getTextureRegion(this, enumSoliders.get(i).toString());
		    soliders.add(soliderTextureRegion.deepCopy());
		}
		solider1 = new Sprite(pos1.x, pos1.y, size.x, size.y,  soliders.get(currentLeftIndex).deepCopy(), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		solider2 = new Sprite(pos2.x, pos2.y, size.x, size.y,  soliders.get(currentLeftIndex+1).deepCopy(), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		solider3 = new Sprite(pos3.x, pos3.y, size.x, size.y,  soliders.get(currentLeftIndex+2).deepCopy(), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getScene().getChild(2).attachChild(solider1);
		getScene().getChild(2).attachChild(solider2);
		getScene().getChild(2).attachChild(solider3);
		((Button) getEntityManager().getEntity("btn_right")).setDisable(true);
	    ((Button) getEntityManager().getEntity("btn_left")).setDisable(false);
	}
	
	@Override
	public void onUpdate(float secondsElapsed) {
		// Arguments follow the order fromX, toX, fromY, toY.
		SceneUI.playGesturePrompt(this,poolRule, timer, isGesturePrompt, gesturePrompt, fromX, toX, fromY, toY);
		poolRule.onUpdateMove(secondsElapsed);
	}

	/**
	 * Back returns to WelcomeScene and consumes the key.
	 */
	@Override
	public boolean onPressBack() {
		transitScene(WelcomeScene.class);
		return true;
	}
	private float previousPositionX;
	private float previousPositionY;
	/**
	 * A down event only records the stroke origin. Each later event is tested with IsDrawKnife: if
	 * it is not a stroke, the previous point just follows the finger. Otherwise a segment from the
	 * previous point is drawn through the knife pool and checked against the start sprites, and
	 * the previous point advances so the next segment continues from here.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		super.onSceneTouchEvent(pScene, pSceneTouchEvent);
		KnifeCollision lineInfo;
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			previousPositionX = pSceneTouchEvent.getX();
			previousPositionY = pSceneTouchEvent.getY();
			playKnifeSound=true;
		} else {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				// On release the knife sound plays only if this touch has not already hit a start
				// sprite.
				if(playKnifeSound&&SceneDrawRule.IsDrawKnife(outList, previousPositionX, previousPositionY, pSceneTouchEvent))
				{
					SoundManager.play("useKnife");
				}
			}
			if (SceneDrawRule.IsDrawKnife(outList, previousPositionX, previousPositionY, pSceneTouchEvent) == false) {
				previousPositionX = pSceneTouchEvent.getX();
				previousPositionY = pSceneTouchEvent.getY();
			} else {
				lineInfo=SceneDrawRule.DrawKnife(this, 4, previousPositionX, previousPositionY,
						pSceneTouchEvent, poolRule);
				// 绘制操作后，在判断一次碰撞
				VolidateCollision(lineInfo);
				previousPositionX = pSceneTouchEvent.getX();
				previousPositionY = pSceneTouchEvent.getY();
			}
		}
		return true;
	};
	
	private boolean isFinish;
	// 碰撞检测
	private void VolidateCollision(KnifeCollision lineInfo) {
		// Only the first hit counts. beginSprite is tested first, so a segment crossing both picks
		// ClassicModeScene; beginSprite1 picks GameMainScene. The chosen class is stored in
		// GameConfig.currentPlayMode and passed to DrawKnifeDirection.
		if(isFinish==false){
			if (CollisionRule.Instance.VolidateCollision(lineInfo, beginSprite)) {
				GameConfig.currentPlayMode = ClassicModeScene.class;
				SceneDrawRule.DrawKnifeDirection(this,beginSprite,lineInfo,5,GameConfig.currentPlayMode,poolRule);
				isFinish=true;
				SoundManager.play("kill");
				playKnifeSound=false;
				if(GameConfig.isVibrate)
					VibratorManager.vibrate();
			}
			else if (CollisionRule.Instance.VolidateCollision(lineInfo, beginSprite1)) {
				GameConfig.currentPlayMode = GameMainScene.class;
				SceneDrawRule.DrawKnifeDirection(this,beginSprite1,lineInfo,5,GameConfig.currentPlayMode,poolRule);
				isFinish=true;
				SoundManager.play("kill");
				playKnifeSound=false;
				if(GameConfig.isVibrate)
					VibratorManager.vibrate();
			}
		}	
	}
	@Override
	public void onStop(){
		super.onStop();
		TimeManager.destroyTimer(timer);
		// poolRule is cleared and nulled here, so the scene must go through onStart again before
		// it updates.
		poolRule.clearFirePoint();
		poolRule = null;
		MusicManager.stop("welcomescenebg");
	}
}
