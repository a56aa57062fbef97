/*
 * Drives the help, mode choice, shop and result scenes through touches and timed advances,
 * checking which scene follows, which buttons are disabled, and what is written through
 * UserScoreRule and EquipmentRule. Scene parts are reached by child index (layer 3 holds the mode
 * and shop items, layer 5 the shop tabs), so a change in the order a scene attaches its layers
 * breaks these tests. Dialogs and started activities are read back through Robolectric shadows.
 */
package com.zenvetix.en.gm.sanguo.blade2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.rule.EquipmentRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;
import com.zenvetix.ch.gm.sanguo.blade.scene.ClassicModeScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.GameMainScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.GameStartScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.HelpScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.ResultScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.ShopScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.WelcomeScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenusTest extends GameTestBase {

	/** Texture file of each sprite on the layer, in order. */
	private static String textures(IEntity layer) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < layer.getChildCount(); i++) {
			// Each texture name is followed by a space, so the expected strings end with one.
			names.append(((Sprite) layer.getChild(i)).getTextureRegion().getTexture()).append(' ');
		}
		return names.toString();
	}

	private boolean disabled(String button) {
		return ((Button) entity(button)).isDisable();
	}

	@Test
	public void helpDemonstratesAKillThenAnyStrokeLeadsToTheModeChoice() {
		toWelcome();
		swipeAcross(startButton());
		// 700 ms after the cut the start scene has handed over; on a first run that is help.
		advance(700);
		assertTrue(scene() instanceof HelpScene);
		advance(2300);
		IEntity soliders = entity("layerSolider").getEntity();
		// After 2300 ms more the demonstrated kill has hidden the first child of the soldier
		// layer, while three children stay attached.
		assertFalse(soliders.getChild(0).isVisible());
		assertEquals(3, soliders.getChildCount());
		swipe(100, 100, 150, 120);
		advance(100);
		assertTrue(scene() instanceof HelpScene);
		// The stroke switches scenes with a delay: still help 100 ms later, the mode choice by 250
		// ms.
		advance(150);
		assertTrue(scene() instanceof GameStartScene);
	}

	@Test
	public void modeChoiceCarouselMovesOneSoldierAtATimeAndShowsCharactersInUse() {
		// Stored before the scene is built, this in-use entry appears as JackCaptainBoss at the
		// far end of the carousel.
		new EquipmentRule(activity).SetEquipmentUse(1, 5, 1);
		toModeChoice();
		IEntity carousel = scene().getScene().getChild(2);
		assertEquals("gfx/People.png gfx/Solider.png gfx/GeneralSoldier.png ", textures(carousel));
		assertTrue(disabled("btn_right"));
		for (int i = 0; i < 3; i++) {
			tap(entity("btn_left"));
			// Each slide gets 400 ms to finish before the next tap; three left steps reach the end
			// and disable btn_left.
			advance(400);
		}
		assertTrue(disabled("btn_left"));
		assertFalse(disabled("btn_right"));
		// The last child tracks the latest step: JackCaptainBoss at x=475 after three left steps,
		// GeneralSoldier at x=80 after one right step.
		Sprite last = (Sprite) carousel.getChild(carousel.getChildCount() - 1);
		assertTrue(last.getTextureRegion().getTexture().endsWith("JackCaptainBoss.png"));
		assertEquals(475, last.getX(), 0.01f);
		tap(entity("btn_right"));
		advance(400);
		assertFalse(disabled("btn_left"));
		Sprite first = (Sprite) carousel.getChild(carousel.getChildCount() - 1);
		assertTrue(first.getTextureRegion().getTexture().endsWith("GeneralSoldier.png"));
		assertEquals(80, first.getX(), 0.01f);
	}

	@Test
	public void modeChoiceSlashesLeadToEachModeAndBackToWelcome() {
		toModeChoice();
		IEntity buttons = scene().getScene().getChild(3);
		// Item 2 of layer 3 leads to the timed ClassicModeScene and item 3 to the lives mode;
		// ClassicModeScene is itself a GameMainScene, hence the exclusion in the second check.
		swipeAcross((Sprite) buttons.getChild(2));
		advance(600);
		assertTrue(scene() instanceof ClassicModeScene);

		showScene(GameStartScene.class);
		swipeAcross((Sprite) scene().getScene().getChild(3).getChild(3));
		advance(600);
		assertTrue(scene() instanceof GameMainScene && !(scene() instanceof ClassicModeScene));

		showScene(GameStartScene.class);
		back();
		assertTrue(scene() instanceof WelcomeScene);
	}

	private void toShop() {
		toWelcome();
		swipeAcross(shopButton());
		advance(700);
		assertTrue(scene() instanceof ShopScene);
	}

	private String item() {
		IEntity layer = scene().getScene().getChild(3);
		// The shop's current item is the last child of layer 3.
		return ((Sprite) layer.getChild(layer.getChildCount() - 1)).getTextureRegion().getTexture();
	}

	@Test
	public void shopListsKnivesThenCharactersAndShowsTheCostAfterTheSlide() {
		toShop();
		assertEquals("gfx/shop_Knife.png", item());
		tap(entity("btn_left"));
		// The price text is hidden while the item slides and returns after 400 ms with the new
		// item's cost.
		assertFalse(entity("costTxt").getEntity().isVisible());
		advance(400);
		assertEquals("gfx/shop_KnifeIce.png", item());
		assertTrue(entity("costTxt").getEntity().isVisible());
		assertEquals("5000", text("costTxt"));

		// Tab 2 switches to characters, tab 1 back to knives, and tab 0 (in the leave test) to the
		// welcome scene.
		IEntity tabs = scene().getScene().getChild(5);
		swipeAcross((Sprite) tabs.getChild(2));
		advance(600);
		assertEquals("gfx/shop_JackCaptainBoss.png", item());
		swipeAcross((Sprite) tabs.getChild(1));
		advance(600);
		assertEquals("gfx/shop_Knife.png", item());
	}

	@Test
	public void shopBuysWithEnoughScoreAndUsesOneKnifeAtATime() {
		new UserScoreRule(activity).SaveScore(6000);
		toShop();
		tap(entity("btn_left"));
		advance(400);
		tap(entity("btn_buy"));
		// 6000 minus the 5000 price of KnifeIce leaves 1000, saved at once and shown in scoreTxt.
		assertEquals(1000, new UserScoreRule(activity).GetScore());
		assertEquals("1000", text("scoreTxt"));
		// In the list GetEquipment(2) returns, index 0 is the default Knife and index 1 KnifeIce,
		// matching the shop order.
		assertEquals(1, new EquipmentRule(activity).GetEquipment(2).get(1).getIsBuyed());

		tap(entity("btn_use"));
		assertEquals(EnumKnife.KnifeIce, GameConfig.currentEnumKnife);
		assertEquals(EnumKnife.KnifeIce, new EquipmentRule(activity).GetEquipmentKnife());
		// Using KnifeIce clears the use flag of entry 0, so only one knife is in use at a time.
		assertEquals(0, new EquipmentRule(activity).GetEquipment(2).get(0).getIsUseed());
		swipe(300, 440, 500, 440);
		// The trail drawn right after on layer 6 already uses the new knife texture.
		IEntity trail = scene().getScene().getChild(6);
		assertEquals("gfx/KnifeIce.png", ((Sprite) trail.getChild(0)).getTextureRegion().getTexture());

		tap(entity("btn_left"));
		advance(400);
		// The 1000 left does not cover the next knife, so buy is disabled and a tap on it neither
		// buys nor charges.
		assertTrue(disabled("btn_buy"));
		tap(entity("btn_buy"));
		assertEquals(0, new EquipmentRule(activity).GetEquipment(2).get(2).getIsBuyed());
		assertEquals(1000, new UserScoreRule(activity).GetScore());
	}

	@Test
	public void characterInUseJoinsTheModeChoice() {
		// 30000 covers the first character, JackCaptainBoss; use adds it to the in-use list and
		// stop removes it again.
		new UserScoreRule(activity).SaveScore(30000);
		toShop();
		swipeAcross((Sprite) scene().getScene().getChild(5).getChild(2));
		advance(600);
		tap(entity("btn_buy"));
		tap(entity("btn_use"));
		assertEquals("[JackCaptainBoss]", new EquipmentRule(activity).GetEquipmentSolider().toString());
		tap(entity("btn_stop"));
		assertEquals("[]", new EquipmentRule(activity).GetEquipmentSolider().toString());
	}

	@Test
	public void shopIsLeftByTheMenuButtonOrBack() {
		toShop();
		swipeAcross((Sprite) scene().getScene().getChild(5).getChild(0));
		advance(600);
		assertTrue(scene() instanceof WelcomeScene);
		showScene(ShopScene.class);
		back();
		assertTrue(scene() instanceof WelcomeScene);
	}

	/** Ends a round as the game-over scene does: CurrentScore holds the stored total plus the round. */
	private void toResult(int stored, int round) {
		toWelcome();
		new UserScoreRule(activity).SaveScore(stored);
		// The result scene's replay cut returns to whatever mode currentPlayMode names.
		GameConfig.currentPlayMode = GameMainScene.class;
		GameConfig.CurrentScore = stored + round;
		showScene(ResultScene.class);
	}

	@Test
	public void resultShowsTheGainSavesTheTotalAndCongratulates() {
		toResult(100, 600);
		// The result shows the gain, CurrentScore minus the stored total: 700 - 100 = 600, and
		// saves the full 700.
		assertEquals("600", text("scoreTxt"));
		assertEquals("600", text("scoreShadowTxt"));
		assertEquals(700, new UserScoreRule(activity).GetScore());
		// A 600 gain brings up the shop_message dialog within 1600 ms and its positive button
		// opens a view intent; a 200 gain shows no dialog.
		advance(1600);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.shop_message), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(20);
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void storedScoreIsCappedAt9999999() {
		UserScoreRule rule = new UserScoreRule(activity);
		// Anything above 9999999 is stored as 9999999; values below the cap are kept as they are.
		rule.SaveScore(10000000);
		assertEquals(9999999, rule.GetScore());
		rule.SaveScore(9999998);
		assertEquals(9999998, rule.GetScore());
	}

	@Test
	public void resultOffersTheShopWhenTheTotalBuysAKnife() {
		// The total 4800 + 300 = 5100 covers the 5000 KnifeIce price, so the dialog offers the
		// shop and its positive button opens it.
		toResult(4800, 300);
		advance(1600);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.goshop_message), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(100);
		assertTrue(scene() instanceof ShopScene);
	}

	@Test
	public void smallGainShowsNoDialog() {
		toResult(0, 200);
		advance(1600);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void resultSlashesLeadToMenuShopOrTheModeJustPlayed() {
		toResult(0, 10);
		// In layer 1, item 0 leads to the shop, item 1 replays currentPlayMode and item 2 goes to
		// the welcome scene, as does back.
		IEntity buttons = scene().getScene().getChild(1);
		swipeAcross((Sprite) buttons.getChild(1));
		advance(600);
		assertTrue(scene() instanceof GameMainScene);

		showScene(ResultScene.class);
		swipeAcross((Sprite) scene().getScene().getChild(1).getChild(0));
		advance(600);
		assertTrue(scene() instanceof ShopScene);

		showScene(ResultScene.class);
		swipeAcross((Sprite) scene().getScene().getChild(1).getChild(2));
		advance(600);
		assertTrue(scene() instanceof WelcomeScene);

		showScene(ResultScene.class);
		back();
		assertTrue(scene() instanceof WelcomeScene);
	}
}
