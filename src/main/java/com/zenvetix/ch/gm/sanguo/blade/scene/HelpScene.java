/*
 * Help screen that shows a soldier, a looping gesture hint and a pulsing continue prompt, and
 * leaves for the chosen mode as soon as the player touches and moves. Touches draw knife segments
 * through a KnifePoolRule. The first event that is not a down starts a 0.3 s timer that transits
 * to GameConfig.currentPlayMode, which must already be set, as the start scene does when a mode is
 * slashed.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.entity.SoliderEntity;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneUI;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

//帮助页面
public class HelpScene extends SceneBase {

    private KnifePoolRule poolRule;

    private Timer timer;
    private boolean isGesturePrompt;
    private AnimatedSprite gesturePrompt;
    /**
     * Placed at (259, 40) and passed to SceneUI.playGesturePrompt along with the hint each frame.
     */
    SoliderEntity mSoliderEntity;
    @Override
    public void onStart() {
	GameConfig.currentSceneBase = this;
	// 初始化飞刀池工具类
	poolRule = new KnifePoolRule(this);
	
	isFinish=false;
	
	timer=TimeManager.createTimer();
	isGesturePrompt=true;
	Point gestureSize=new Point(84,120);
	gesturePrompt=new AnimatedSprite(209, 340, gestureSize.x, gestureSize.y, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "GesturePrompt").deepCopy(), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	gesturePrompt.animate(100);
	gesturePrompt.setScale(0);
	getScene().attachChild(gesturePrompt);
	mSoliderEntity=new SoliderEntity(this);
	mSoliderEntity.setPosition(259, 40);
	
	Image helpContinue=(Image)getEntityManager().getEntity("helpContinue");
	// Alpha blending makes setAlpha take effect; the loop then fades the prompt from 0.25 to 1
	// over 0.5 s, restarting at 0.25 each time.
	helpContinue.getEntity().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	helpContinue.getEntity().setAlpha(0.5f);
	AlphaModifier mAlphaModifier = new AlphaModifier(0.5f, 0.25f, 1);
	LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mAlphaModifier);
	helpContinue.getEntity().registerEntityModifier(mLoopEntityModifier);
    };

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
	super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	KnifeCollision lineInfo;
	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
	    previousPositionX = pSceneTouchEvent.getX();
	    previousPositionY = pSceneTouchEvent.getY();
	}
	else {
		// Every event that is not a down draws a segment from the previous point, without the
		// IsDrawKnife test the start scene uses.
		lineInfo = SceneDrawRule.DrawKnife(this, 4, previousPositionX, previousPositionY, pSceneTouchEvent, poolRule);
		// 保存绘制结构信息点
		previousPositionX = pSceneTouchEvent.getX();
		previousPositionY = pSceneTouchEvent.getY();
		// 绘制操作后，在判断一次碰撞
		VolidateCollision(lineInfo);
	}
	return true;
    }

    private boolean isFinish;
    // 碰撞检测
    private void VolidateCollision(KnifeCollision lineInfo) {
    	// The stroke geometry is not examined. The first call schedules the transition and sets
    	// isFinish, so later segments during the 0.3 s delay do not schedule another.
    	if(isFinish==false){
    		getScene().registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					transitScene(GameConfig.currentPlayMode);
					
				}
			}));
    		isFinish=true;
		    SoundManager.play("useKnife");
		    if(GameConfig.isVibrate)
				VibratorManager.vibrate();
    	}
    }
    /**
     * Back is consumed and does nothing, so the help screen is left only by a stroke.
     */
    @Override
    public boolean onPressBack() {
	return true;
    }
    private float previousPositionX;
    private float previousPositionY;
    @Override
    public void onUpdate(float secondsElapsed) {
	super.onUpdate(secondsElapsed);
	// The hint travels x 209 to 590 and y 340 to 90, starting where the sprite was placed in
	// onStart.
	SceneUI.playGesturePrompt(this,poolRule,mSoliderEntity, timer, isGesturePrompt, gesturePrompt, 209, 590, 340, 90);
	poolRule.onUpdateMove(secondsElapsed);
    }
    @Override
	public void onStop(){
		// Only the timer is released; poolRule stays set.
		super.onStop();
		TimeManager.destroyTimer(timer);
	}
}
