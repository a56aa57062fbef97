/*
 * Starts the activity and checks the logo-to-welcome sequence, the defaults and saved toggles in
 * GameConfig and AppConfigRule, the about and quit dialogs, the review and share intents, the
 * knife trail, and where cutting the start and shop buttons leads. In the flags GetAppConfig
 * returns, index 0 follows the sound toggle, 1 the vibrate toggle, and 2 turns true once help has
 * been shown.
 */
package com.zenvetix.en.gm.sanguo.blade2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.rule.AppConfigRule;
import com.zenvetix.ch.gm.sanguo.blade.scene.GameStartScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.HelpScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.LogoScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.ShopScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.WelcomeScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class WelcomeSceneTest extends GameTestBase {

	@Test
	public void startShowsLogoThenWelcomeWithStartAndShopButtons() {
		assertTrue(scene() instanceof LogoScene);
		// Before any stored choice the knife is the default, sound and vibration are on and no run
		// is recorded.
		assertNotNull(GameConfig.bladeConfigRule.getWelcomeScene());
		assertEquals(EnumKnife.Knife, GameConfig.currentEnumKnife);
		assertTrue(GameConfig.isPlaySound && GameConfig.isVibrate && !GameConfig.isRuned);
		// The logo scene gives way to the welcome scene within 2100 ms.
		advance(2100);
		assertTrue(scene() instanceof WelcomeScene);
		assertEquals(1, scene().getScene().getChild(1).getChildCount());
		// The start and shop buttons are at full scale 1500 ms later, which is why the second
		// start cut below waits this long.
		advance(1500);
		assertEquals(1f, startButton().getScaleX(), 0.001f);
		assertEquals(1f, shopButton().getScaleX(), 0.001f);
	}

	@Test
	public void soundAndVibrateTogglesAreSavedForTheNextStart() {
		toWelcome();
		assertTrue(((PushButton) entity("btn_sound")).isPushed());
		assertTrue(((PushButton) entity("btn_vibrate")).isPushed());
		tap(entity("btn_sound"));
		tap(entity("btn_vibrate"));
		assertFalse(GameConfig.isPlaySound || GameConfig.isVibrate);
		boolean[] stored = new AppConfigRule(activity).GetAppConfig();
		// Both toggles are written to storage at once, not only to GameConfig.
		assertFalse(stored[0] || stored[1]);

		// A new activity reads the stored toggles, so both buttons start unpushed.
		activity = Robolectric.buildActivity(Blade_enActivity.class).setup().get();
		toWelcome();
		assertFalse(((PushButton) entity("btn_sound")).isPushed());
		assertFalse(((PushButton) entity("btn_vibrate")).isPushed());
		tap(entity("btn_sound"));
		assertTrue(new AppConfigRule(activity).GetAppConfig()[0]);
	}

	@Test
	public void aboutShowsTheAboutDialog() {
		toWelcome();
		tap(entity("btn_about"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.about_us_title), shadowOf(dialog).getTitle());
	}

	@Test
	public void backAsksBeforeQuitting() {
		toWelcome();
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.quit_message), shadowOf(dialog).getMessage());
		// The negative button only dismisses; the positive one finishes the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		advance(20);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(20);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void reviewOpensTheStorePageAndShareOpensTheChooser() {
		toWelcome();
		tap(entity("btn_message"));
		Intent review = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		// The review link ends with the app's own package id.
		assertTrue(review.getData().toString().endsWith("?id=com.zenvetix.en.gm.sanguo.blade2"));

		tap(entity("btn_share"));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.share_description), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void swipeDrawsATrailThatFades() {
		// Before the gesture prompt draws its own trail, two seconds into the scene.
		advance(2100);
		IEntity knifeLayer = scene().getScene().getChild(4);
		swipe(100, 300, 250, 300);
		// The trail lives on layer 4 and is gone 400 ms later.
		assertTrue(knifeLayer.getChildCount() > 0);
		advance(400);
		assertEquals(0, knifeLayer.getChildCount());
	}

	@Test
	public void cuttingStartLeadsToHelpOnTheFirstRunThenToTheModeChoice() {
		toWelcome();
		swipeAcross(startButton());
		// The cut button is hidden at once, before the scene changes.
		assertFalse(startButton().isVisible());
		advance(700);
		assertTrue(scene() instanceof HelpScene);
		// The first start goes to help and sets index 2, so the next start skips help.
		assertTrue(new AppConfigRule(activity).GetAppConfig()[2]);

		showScene(WelcomeScene.class);
		advance(1500);
		swipeAcross(startButton());
		advance(700);
		assertTrue(scene() instanceof GameStartScene);
	}

	@Test
	public void cuttingShopLeadsToTheShop() {
		toWelcome();
		swipeAcross(shopButton());
		advance(700);
		assertTrue(scene() instanceof ShopScene);
	}

	@Test
	public void swipeOnAButtonDrawsNothing() {
		toWelcome();
		Sprite about = (Sprite) entity("btn_about").getEntity();
		swipe(about.getX() + 10, about.getY() + 30, about.getX() + 110, about.getY() + 30);
		// A swipe across the about button draws no trail at all.
		assertEquals(0, scene().getScene().getChild(4).getChildCount());
	}
}
