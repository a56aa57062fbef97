/*
 * Hosts the English edition of the blade game on a layout-based engine activity: it gives the base
 * class its layout and render view IDs and registers the game's scenes. It also fills static
 * GameConfig fields that the scenes read. loadEngineConfig writes fixed geometry values, and
 * onGameCreated loads the blade XML config, the equipped knife and the saved sound and vibration
 * flags. shareGame and writeComment start external activities through Intents.
 */
package com.zenvetix.en.gm.sanguo.blade2;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.IAdMob;
import com.zenvetix.ch.gm.sanguo.blade.rule.AppConfigRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.BladeConfigRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.EquipmentRule;
import com.zenvetix.ch.gm.sanguo.blade.scene.ClassicModeGameOverScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.ClassicModePauseScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.ClassicModeScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.GameMainScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.GameOverScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.GameStartScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.HelpScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.LogoScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.PauseScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.ResultScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.ShopScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.WelcomeScene;

public class Blade_enActivity extends WSWAndEngineLayoutActivity implements IAdMob{
	

    public boolean isCanBuy;
    /**
     * When true, onCreate calls initAD right after the base activity is created.
     */
    static final boolean IS_AD_ENABLED = true;
    
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // loadEngineConfig sets the same value again.
        GameConfig.moreLanguage = "en";   
        if(IS_AD_ENABLED){
        	this.initAD();
        }
    }
	public void onStop() {
		super.onStop();
	}
	
	protected void onDestroy() {
		 super.onDestroy();
	}
	
	protected void onStart() {
		 super.onStart();
	}
	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_view;
	}
	@Override
	protected void registerScenes() {
		// Registers twelve scene classes with the base activity.
		registerScene(LogoScene.class);
		registerScene(WelcomeScene.class);
		registerScene(GameMainScene.class);
		registerScene(PauseScene.class);
		registerScene(GameOverScene.class);
		registerScene(ClassicModeScene.class);
		registerScene(GameStartScene.class);
		registerScene(ResultScene.class);
		registerScene(ShopScene.class);
		registerScene(HelpScene.class);	
		registerScene(ClassicModeGameOverScene.class);
		registerScene(ClassicModePauseScene.class);	
	}
	@Override
	public void loadEngineConfig() {
		super.loadEngineConfig();
		
		GameConfig.moreLanguage = "en";
		
		//初始化ReamMax  UFO中心扩散区域
		Point RewardCenterRang = new Point(137, 82);
		// The Point only pairs two numbers: x gives the width (137) and y gives the height (82) of
		// the UFO centre spread area.
		GameConfig.CenterRangeWidth = RewardCenterRang.x;
		GameConfig.CenterRangeHeight = RewardCenterRang.y;

		// Unlike the other pairs, this Point is stored whole rather than split into two fields.
		GameConfig.Menu_RangeArea = new Point(85, 120);
		
		
		Point RewardCollisionPoint = new Point(116,310);
		GameConfig.CollisionWidth = RewardCollisionPoint.x;
		GameConfig.CollisionHeight = RewardCollisionPoint.y;
		
		//最大刀长,最小移动px
		Point knifePoint = new Point(30,5);
		// The x value of 30 is the maximum knife length and the y value of 5 is the minimum move
		// in pixels.
		GameConfig.Max_Knife_Length = knifePoint.x;
		GameConfig.Min_MovePx = knifePoint.y;	
		
	}
	@Override
	public synchronized void onGameCreated(){
		super.onGameCreated();
		// Music is switched off on every game creation, while sound effects follow the saved
		// setting below.
		MusicManager.enable(false);
		
		
		//初始化bladeConfig.xml config 配置文件
		if(GameConfig.bladeConfigRule==null){
			GameConfig.bladeConfigRule = new BladeConfigRule();
			GameConfig.bladeConfigRule.load("BladeConfig.xml");
		}
		
		//读取外形数据
		EquipmentRule equipmentRule = new EquipmentRule(this);
		GameConfig.currentEnumKnife = equipmentRule.GetEquipmentKnife();
		
		//读取声音、震动等的状态数据
		AppConfigRule appconfigrule= new AppConfigRule(WSWAndEngineLayoutActivity.getInstance());
		// GetAppConfig must return at least three values: index 0 is sound, index 1 is vibration
		// and index 2 is isRuned.
		boolean[] bols= appconfigrule.GetAppConfig();
		GameConfig.isPlaySound = bols[0];
		GameConfig.isVibrate = bols[1];
		GameConfig.isRuned = bols[2];
		SoundManager.enable(GameConfig.isPlaySound);
		
	}
	
	
	public synchronized void onGameDestroyed() {
		super.onGameDestroyed();
	}
	
	/*  interface IAdMob */
	public void showAd() {	
	}
	
	public void hideAd() {
	}
	
	public void shareGame() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_description));
		// The chooser uses the app name as its title, so the user picks which app sends the share
		// text.
		startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
	}
	
	public void showFullAD() {
	}
	
	public void destoryAllAds() {
	}

	
	public void writeComment() {
		// This class's package name serves as the Play Store app id, so moving the class to
		// another package changes the store page it opens.
		String appPackageName = this.getClass().getPackage().getName();
		WSWAndEngineActivity.getInstance().startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ appPackageName)));
	}


	public void showMoreGame() {
	}

	private void initAD() {
		
	}


	private void initFullScrrenAD() {
		
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

}
