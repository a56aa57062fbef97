/*
 * Plays a swipe hint whenever the caller's timer passes two seconds while the hint is enabled. The
 * timer is reset, and a hand sprite scales in, slides from (fromX, fromY) to (toX, toY) and scales
 * out. Meanwhile an interval timer draws a knife trail along the same line, one segment per tick,
 * through SceneDrawRule. The second overload first hides a soldier and plays its death partway
 * through the trail. Both overloads share the static count, so starting a hint while another trail
 * is still ticking resets that trail's progress too.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirectionEffect;
import com.zenvetix.ch.gm.sanguo.blade.entity.SoliderEntity;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

public final class SceneUI {
	
	/**
	 * Index of the next trail segment. The tick callbacks of both overloads read it, and it is set
	 * to 0 at each hint start.
	 */
	static int count=0;
	public static void playGesturePrompt(final SceneBase mSceneBase,final KnifePoolRule poolRule, Timer timer, boolean isGesturePrompt, AnimatedSprite gesturePrompt, final float fromX, final float toX, final float fromY, final float toY){
		
		// Because the timer is reset inside, the hint replays roughly every two seconds for as
		// long as isGesturePrompt stays true.
		if(timer.getTimeSecond() > 2 && isGesturePrompt){
					//完成提示
			 
				timer.reset();
			 
				gesturePrompt.animate(25);

				gesturePrompt.setPosition(gesturePrompt.getInitialX(), gesturePrompt.getInitialY());
				
				//移动 拖屏幕
				ScaleModifier gestureScale = new ScaleModifier(1/16f, 0, 1);
				MoveModifier gestureMove = new MoveModifier(0.375f, fromX, toX, fromY, toY);
				ScaleModifier gestureScaleEnd = new ScaleModifier(1/16f, 1, 0);
				// Scale-in takes 1/16 s, the move 0.375 s and scale-out 1/16 s, 0.5 s in all.
				// gesture2 runs alongside with the same durations, fading in, holding full opacity
				// during the move, then fading out.
				SequenceEntityModifier gesture1 = new SequenceEntityModifier( gestureScale,gestureMove,gestureScaleEnd);
				
				//消失
				AlphaModifier gestureAlpha = new AlphaModifier(1/16f,0,1);
				AlphaModifier gestureAlphaMove = new AlphaModifier(0.375f,1,1);
				AlphaModifier gestureAlphaEnd = new AlphaModifier(1/16f,1,0);
				SequenceEntityModifier gesture2 = new SequenceEntityModifier( gestureAlpha, gestureAlphaMove,gestureAlphaEnd);
				
				gesturePrompt.registerEntityModifier(gesture1);
				gesturePrompt.registerEntityModifier(gesture2);
				
				// The trail is split into 5 equal steps. For example, fromX 100 and toX 350 give
				// xMove 50, so the ticks draw 100→150, 150→200 … 300→350. Five ticks at 0.075 s
				// take 0.375 s, matching the move.
				final float xMove = (toX - fromX)/ 5;
				final float yMove = (toY - fromY)/ 5;
				 count=0;
				TimeManager.createIntervalTimer(0.075f, new IntervalTimer.IntervalTimerListener() {
					

					@Override
					public void onTick(IntervalTimer pIntervalTimer) {
						
						TouchEvent mTouchEvent1=new TouchEvent();
						// Each segment runs from step count to step count+1, with y shifted by 10
						// from the hand's path.
						mTouchEvent1.set(fromX+(count+1)* xMove, fromY + 10 +(count+1)*yMove);
						SceneDrawRule.DrawKnife(mSceneBase,4, fromX+count * xMove, fromY + 10 +count*yMove, mTouchEvent1,poolRule);
						count++; 
						// The timer destroys itself after the fifth segment is drawn.
						if(count>=5)
							TimeManager.destroyTimer(pIntervalTimer);
					}
					
				});
 
		 
		} 
	}
	
	public static void playGesturePrompt(final SceneBase mSceneBase,final KnifePoolRule poolRule,final SoliderEntity mSoliderEntity, Timer timer, boolean isGesturePrompt, AnimatedSprite gesturePrompt, final float fromX, final float toX, final float fromY, final float toY){
		
		if(timer.getTimeSecond() > 2 && isGesturePrompt){
					//完成提示
			 
			mSoliderEntity.hideAll();
				timer.reset();
			 
				gesturePrompt.animate(25);

				gesturePrompt.setPosition(gesturePrompt.getInitialX(), gesturePrompt.getInitialY());
				
				//移动 拖屏幕
				ScaleModifier gestureScale = new ScaleModifier(1/16f, 0, 1);
				MoveModifier gestureMove = new MoveModifier(0.375f, fromX, toX, fromY, toY);
				ScaleModifier gestureScaleEnd = new ScaleModifier(1/16f, 1, 0);
				SequenceEntityModifier gesture1 = new SequenceEntityModifier( gestureScale,gestureMove,gestureScaleEnd);
				
				//消失
				AlphaModifier gestureAlpha = new AlphaModifier(1/16f,0,1);
				AlphaModifier gestureAlphaMove = new AlphaModifier(0.375f,1,1);
				AlphaModifier gestureAlphaEnd = new AlphaModifier(1/16f,1,0);
				SequenceEntityModifier gesture2 = new SequenceEntityModifier( gestureAlpha, gestureAlphaMove,gestureAlphaEnd);
				
				gesturePrompt.registerEntityModifier(gesture1);
				gesturePrompt.registerEntityModifier(gesture2);
				
				// Ten steps at 0.0375 s still total 0.375 s, matching the move, with twice as many
				// trail segments.
				final float xMove = (toX - fromX)/ 10;
				final float yMove = (toY - fromY)/ 10;
				 count=0;
				TimeManager.createIntervalTimer(0.0375f, new IntervalTimer.IntervalTimerListener() {
					

					@Override
					public void onTick(IntervalTimer pIntervalTimer) {
						
						TouchEvent mTouchEvent1=new TouchEvent();
						mTouchEvent1.set(fromX+(count+1)* xMove, fromY + 10 +(count+1)*yMove);
						SceneDrawRule.DrawKnife(mSceneBase,4, fromX+count * xMove, fromY + 10 +count*yMove, mTouchEvent1,poolRule);
						
						count++; 
						// The soldier's Bottom death plays right after the sixth segment, about
						// 0.225 s into the sweep.
						if(count>=10)
							TimeManager.destroyTimer(pIntervalTimer);
						else if(count==6 )
						{
							mSoliderEntity.playDied(EnumKnifeDirectionEffect.Bottom);
						}
					}
					
				});
 
		 
		} 
	}
}
