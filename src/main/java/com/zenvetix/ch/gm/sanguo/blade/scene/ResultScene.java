/*
 * Builds the end-of-round screen. On start it reads button positions from a config string, places
 * shop, replay and menu sprites, and shows the difference between GameConfig.CurrentScore and the
 * stored score. It then saves the new total and may schedule a dialog. Touch drags become knife
 * slashes through SceneDrawRule, and the first slash that hits a button plays effects and moves to
 * the welcome, shop or play-mode scene. onUpdate moves pooled knives, drives the gesture hint and
 * switches to the shop once the buy dialog sets isToShop. onStop releases the timer and pool, so
 * onStart must run before the scene is used again.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.IAdMob;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.entity.UserScoreInfo;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneUI;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;
import com.zenvetix.en.gm.sanguo.blade2.R;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

public class ResultScene extends SceneBase {

	/**
	 * Flat list of integers from the result-scene blade config: indices 0-3 are shop x, y, width,
	 * height, 4-7 are replay and 8-11 are menu. Fewer than twelve numeric entries makes onStart
	 * throw.
	 */
	private String[] bladeConfigs;
	
	private AnimatedSprite replaySprite;
    private AnimatedSprite shopSprite;
    private AnimatedSprite menuSprite;
    
    private KnifePoolRule poolRule;
    /**
     * Entities passed to SceneDrawRule.IsDrawKnife with every touch segment.
     */
    private ArrayList<BaseEntity> outList;
    /**
     * Set by the first button hit so later slashes cannot start a second transition.
     */
    private boolean isFinish;
    private float previousPositionX;
	private float previousPositionY;
	/**
	 * Reset on each ACTION_DOWN and cleared when a slash hits a button, so ACTION_UP does not play
	 * "useKnife" over "kill".
	 */
	boolean playKnifeSound = true;
	
	private boolean isGesturePrompt;
	private AnimatedSprite gesturePrompt;
	private Timer timer;
    /**
     * Start and end points of the gesture hint path, derived from the menu sprite's bounds in
     * onStart.
     */
    float fromX;
    float fromY;    
    float toX;    
    float toY;

    /**
     * Written by the buy dialog's button on the UI thread and read by onUpdate on the engine
     * thread.
     */
    private boolean isToShop;
	
	@Override
	public void onEvent(String eventType) {
        // Each known event plays "smallMenu" and then calls IAdMob on the activity, so the
        // activity must implement IAdMob or the cast throws. Unknown strings are ignored.
        if(eventType.equals("OnClickMore")){
        	SoundManager.play("smallMenu");
        	((IAdMob)WSWAndEngineActivity.getInstance()).showMoreGame();
        }else if(eventType.equals("OnClickMessage")){
        	SoundManager.play("smallMenu");
        	((IAdMob)WSWAndEngineActivity.getInstance()).writeComment();
        }else if (eventType.equals("OnClickShare")){
        	SoundManager.play("smallMenu");
        	((IAdMob)WSWAndEngineActivity.getInstance()).shareGame();
        }
	}

	@Override
	public void onStart() {
		this.isToShop = false;
		this.isGesturePrompt = true;
		((IAdMob)WSWAndEngineActivity.getInstance()).showAd();
		// The message button is only hidden here; it is still added to outList below.
		if(GameConfig.hideBtnMessage){
			getEntityManager().getEntity("btn_message").hide();
		}
		
		// Semicolons are turned into commas so both separators split the same way.
		this.bladeConfigs = GameConfig.bladeConfigRule.getResultScene().replace(";", ",").split(",");		
		this.timer = TimeManager.createTimer();
		GameConfig.currentSceneBase = this;
		this.poolRule = new KnifePoolRule(this);
		this.outList = new ArrayList<BaseEntity>();
		outList.add(getEntityManager().getEntity("btn_more"));
		outList.add(getEntityManager().getEntity("btn_share"));
		outList.add(getEntityManager().getEntity("btn_message"));
		this.isFinish = false;

        Point tmpPos = new Point(Integer.parseInt(bladeConfigs[0]), Integer.parseInt(bladeConfigs[1]));
        Point size = new Point(Integer.parseInt(bladeConfigs[2]), Integer.parseInt(bladeConfigs[3]));
        
        shopSprite = new AnimatedSprite(tmpPos.x, tmpPos.y, size.x, size.y,
        		WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "btn_shop").deepCopy(),
        		WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        // Buttons go on child layer 1, while the gesture prompt is attached to the scene root.
        getScene().getChild(1).attachChild(shopSprite);
        

        tmpPos = new Point(Integer.parseInt(bladeConfigs[4]), Integer.parseInt(bladeConfigs[5]));
        size = new Point(Integer.parseInt(bladeConfigs[6]), Integer.parseInt(bladeConfigs[7]));
        replaySprite = new AnimatedSprite(tmpPos.x, tmpPos.y, size.x, size.y,
        		WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "btn_replay").deepCopy(),
        		WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        getScene().getChild(1).attachChild(replaySprite);
                
        tmpPos = new Point(Integer.parseInt(bladeConfigs[8]), Integer.parseInt(bladeConfigs[9]));
        size = new Point(Integer.parseInt(bladeConfigs[10]), Integer.parseInt(bladeConfigs[11]));
        menuSprite = new AnimatedSprite(tmpPos.x, tmpPos.y, size.x, size.y,
        		WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "btn_menu").deepCopy(),
        		WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        getScene().getChild(1).attachChild(menuSprite);

        // tmpPos and size still hold the menu values here, and integer division truncates. For a
        // menu at (100,200) sized 80x80: fromX=90, toX=160, fromY=260, toY=210.
        fromX = tmpPos.x-size.x*1/8;
	    toX = tmpPos.x+size.x*3/4;	    
	    fromY = tmpPos.y+size.y*6/8;
	    toY = tmpPos.y+size.y*1/8;
	    
	    Point gestureSize = new Point(84, 120);
	    gesturePrompt = new AnimatedSprite(fromX,fromY,gestureSize.x,gestureSize.y,
        		WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "GesturePrompt"),
        		WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	    gesturePrompt.animate(100);
	    // Scale 0 keeps the hint invisible until something scales it up.
	    gesturePrompt.setScale(0);
	    getScene().attachChild(gesturePrompt);

	    // Read before SaveScore below, so this is the previously stored total.
	    int score = new UserScoreRule(WSWAndEngineActivity.getInstance()).GetScore();
	    UserScoreInfo info = new UserScoreInfo();
	    info.setScore(GameConfig.CurrentScore);

	    Text text = ((Text)getEntityManager().getEntity("scoreTxt"));
	    text.getEntity().setColor(1, 150/255f, 0);
	    // With a stored total of 300 and a current score of 1000, this shows 700.
	    text.setText(""+(info.getScore()-score));
	    
	    Text textShadow = ((Text)getEntityManager().getEntity("scoreShadowTxt"));
	    textShadow.getEntity().setColor(0, 0, 0);
	    textShadow.setText(""+(info.getScore()-score));
	    		
	    new UserScoreRule(WSWAndEngineActivity.getInstance()).SaveScore(info);
		
		// The first matching rule wins. It picks 2 when the difference is below the KnifeIce cost
		// but the total reaches it, 3 likewise for JackCaptainBoss, and 1 when the difference is
		// at least 500. If KnifeIce cost 800, a stored 300 and a current 1000 give 700<800 and
		// 1000>=800, so the result is 2.
		int handlerMessage = 0;
		if(info.getScore()-score<EnumKnife.KnifeIce.CostScore() &&
				info.getScore()>=EnumKnife.KnifeIce.CostScore()){
			handlerMessage = 2;
		}else if(info.getScore()-score<EnumSolider.JackCaptainBoss.CostScore() &&
				info.getScore()>=EnumSolider.JackCaptainBoss.CostScore()){
			handlerMessage = 3;
		}else if(info.getScore()-score>=500){
			handlerMessage = 1;
		}
		if(handlerMessage>0){
			final int hMessage = handlerMessage;
			// Fires once after 1.5 seconds on the engine's update thread; handlerMessage then hops
			// to the UI thread to build the dialog.
			getScene().registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback()
	        {
				public void onTimePassed(final TimerHandler pTimerHandler){
					handlerMessage(hMessage);
				}
	        }));
		}
		
		submitScore(info.getScore()-score);
	}

	private void submitScore(int score){
	}
	
	public void showScore(){

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		super.onSceneTouchEvent(pScene, pSceneTouchEvent);
		
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
			this.previousPositionX = pSceneTouchEvent.getX();
			this.previousPositionY = pSceneTouchEvent.getY();
			playKnifeSound = true;
		}else{
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
				// The sound is checked before the segment is drawn, and only when the final
				// segment also counts as a slash.
				if(playKnifeSound && SceneDrawRule.IsDrawKnife(this.outList,this.previousPositionX, this.previousPositionY, pSceneTouchEvent)){
					SoundManager.play("useKnife");
				}
			}
			// MOVE and UP events draw a segment from the previous point to the current one. The
			// previous point is updated in both branches, so each segment starts where the last
			// event ended.
			if(SceneDrawRule.IsDrawKnife(this.outList,this.previousPositionX, this.previousPositionY, pSceneTouchEvent)){
				KnifeCollision lineInfo = SceneDrawRule.DrawKnife(this,3, this.previousPositionX, this.previousPositionY, pSceneTouchEvent, this.poolRule);
				VolidateCollision(lineInfo);
				
				this.previousPositionX = pSceneTouchEvent.getX();
				this.previousPositionY = pSceneTouchEvent.getY();
			}else{
				this.previousPositionX = pSceneTouchEvent.getX();
				this.previousPositionY = pSceneTouchEvent.getY();
			}
		}

		// Always consumes the event.
		return true;
	}

	/**
	 * Buttons are tested in the order menu, shop, replay, so a slash crossing several triggers
	 * only the first. Replay returns to GameConfig.currentPlayMode.
	 */
	private void VolidateCollision(KnifeCollision lineInfo) {
		if(!isFinish){
			if(CollisionRule.Instance.VolidateCollision(lineInfo, menuSprite)){
				SoundManager.play("kill");
				playKnifeSound = false;
				if(GameConfig.isVibrate){
					VibratorManager.vibrate();
				}
				this.isFinish = true;
				SceneDrawRule.DrawKnifeDirection(this, menuSprite,lineInfo,4,WelcomeScene.class,this.poolRule);
			}else if(CollisionRule.Instance.VolidateCollision(lineInfo, shopSprite)){
				SoundManager.play("kill");
				playKnifeSound = false;
				if(GameConfig.isVibrate){
					VibratorManager.vibrate();
				}
				this.isFinish = true;
				SceneDrawRule.DrawKnifeDirection(this, shopSprite,lineInfo,4,ShopScene.class,this.poolRule);
			}else if(CollisionRule.Instance.VolidateCollision(lineInfo, replaySprite)){
				SoundManager.play("kill");
				playKnifeSound = false;
				if(GameConfig.isVibrate){
					VibratorManager.vibrate();
				}
				this.isFinish = true;
				SceneDrawRule.DrawKnifeDirection(this, replaySprite,lineInfo,4,GameConfig.currentPlayMode,this.poolRule);
			}
		}
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		this.poolRule.onUpdateMove(secondsElapsed);		
		// isGesturePrompt is passed by value, so the helper cannot change this field.
		SceneUI.playGesturePrompt(this,this.poolRule,this.timer,this.isGesturePrompt,this.gesturePrompt, fromX, toX, fromY, toY);
		
		// The flag is set from the dialog, but the transition is done here on the engine thread.
		if(this.isToShop){
			transitScene(ShopScene.class);
		}
	}

	@Override
	public boolean onPressBack() {
		// Back always returns to the welcome scene and consumes the key.
		transitScene(WelcomeScene.class);
		return true;
	}
	
	private void handlerMessage(int what){
    		switch(what){
    		case 1:
    	        WSWAndEngineLayoutActivity.getInstance().runOnUiThread(new Runnable() {
	        		public void run() {
				        showCongratulationsDialog();
	        		}
	        	});break;
    		// Codes 2 and 3 both show the buy dialog; 0 and unknown codes do nothing.
    		case 2:
    		case 3:
    	        WSWAndEngineLayoutActivity.getInstance().runOnUiThread(new Runnable() {
	        		public void run() {
				        showBuyDialog();
	        		}
	        	});break;
	        	default:
	        		break;
    		}
    }
	
	public void showCongratulationsDialog() {
		// The positive button routes to the comment flow and the negative one to more games, both
		// through onEvent.
		AlertDialog alertDialog = new AlertDialog.Builder(WSWAndEngineActivity.getInstance()).setMessage(R.string.shop_message).setPositiveButton(R.string.shop_btn_message,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ResultScene.this.onEvent("OnClickMessage");
					}
				}).setNegativeButton(R.string.shop_btn_more, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ResultScene.this.onEvent("OnClickMore");
			}
		}).create();
		alertDialog.show();

	}
	
	public void showBuyDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(WSWAndEngineActivity.getInstance()).setMessage(R.string.goshop_message).setPositiveButton(R.string.goshop_btn,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only sets the flag; the next onUpdate performs the switch to the shop.
						ResultScene.this.isToShop = true;
					}
				}).create();
		alertDialog.show();

	}

	@Override
	public void onStop() {
		super.onStop();
		
		// The pool is nulled after clearing, so touches or updates after onStop and before the
		// next onStart would hit a null poolRule.
		TimeManager.destroyTimer(this.timer);
		this.poolRule.clearFirePoint();
		this.poolRule = null;
	}
	
	
}
