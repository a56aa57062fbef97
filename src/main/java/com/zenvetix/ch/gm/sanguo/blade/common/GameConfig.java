package com.zenvetix.ch.gm.sanguo.blade.common;

import android.graphics.Point;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.rule.BladeConfigRule;

/**
 * Global game settings and state, shared by the scenes.
 */
public class GameConfig {

	/**Language of the build**/
	public static String moreLanguage = "en";

	/**Size of the area that rewards spread from**/
	public static int CenterRangeWidth;
	public static int CenterRangeHeight;

	public static Point Menu_RangeArea;

	/**Size of the collision area**/
	public static int CollisionWidth;
	public static int CollisionHeight;

	/**Longest knife trail and smallest move, in px**/
	public static int Max_Knife_Length;
	public static int Min_MovePx;

	/**Positions read from BladeConfig.xml**/
	public static BladeConfigRule bladeConfigRule;

	/**Knife in use**/
	public static EnumKnife currentEnumKnife = EnumKnife.Knife;

	public static boolean isPlaySound = true;
	public static boolean isVibrate = true;
	/**Whether the game has been started before**/
	public static boolean isRuned;

	public static boolean hideBtnMessage = false;

	public static SceneBase currentSceneBase;

	/**Scene of the mode being played**/
	public static Class<? extends SceneBase> currentPlayMode;

	/**Stored total plus the round's points**/
	public static int CurrentScore;
}
