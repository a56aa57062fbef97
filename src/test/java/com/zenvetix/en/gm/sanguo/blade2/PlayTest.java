/*
 * Plays rounds through the real scenes: slashes built from swipe points cut soldiers, and the test
 * reads score, lives and time from text entities and the floating labels from layerAddScore.
 * liveSoliders counts a sprite as alive only while it is visible at the full body size of 250 by
 * 353, so any other sprite on the soldier layer is left out. Rounds start from the mode choice,
 * where item 2 is the timed ClassicModeScene and item 3 the lives mode.
 */
package com.zenvetix.en.gm.sanguo.blade2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;
import com.zenvetix.ch.gm.sanguo.blade.scene.ClassicModeGameOverScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.ClassicModeScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.GameMainScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.GameOverScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.ResultScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.WelcomeScene;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class PlayTest extends GameTestBase {

	/** Slashes from the mode choice into a round: the lives mode or the timed mode. */
	private void toRound(boolean timed) {
		toModeChoice();
		swipeAcross((Sprite) scene().getScene().getChild(3).getChild(timed ? 2 : 3));
		advance(600);
		assertTrue(scene() instanceof GameMainScene);
	}

	/** The soldiers still alive: whole, visible bodies on the soldier layer. */
	private ArrayList<Sprite> liveSoliders() {
		ArrayList<Sprite> live = new ArrayList<Sprite>();
		IEntity layer = entity("layerSolider").getEntity();
		for (int i = 0; i < layer.getChildCount(); i++) {
			Sprite sprite = (Sprite) layer.getChild(i);
			// Exact float comparison works because the body size is fixed; a sprite of any other
			// size no longer counts.
			if (sprite.isVisible() && sprite.getHeight() == 353 && sprite.getWidth() == 250) {
				live.add(sprite);
			}
		}
		return live;
	}

	private static float centerX(Sprite sprite) {
		return sprite.getX() + sprite.getWidth() / 2;
	}

	private static float centerY(Sprite sprite) {
		return sprite.getY() + sprite.getHeight() / 2;
	}

	private void slashAcross(Sprite sprite) {
		// A 200 px horizontal stroke through the sprite's centre.
		slash(centerX(sprite) - 100, centerY(sprite), centerX(sprite) + 100, centerY(sprite));
	}

	private boolean labelShown(String label) {
		IEntity labels = entity("layerAddScore").getEntity();
		for (int i = 0; i < labels.getChildCount(); i++) {
			Text text = (Text) labels.getChild(i);
			if (text.isVisible() && text.getText().toString().equals(label)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void slashKillsASoldierAndScoresItsPoints() {
		toRound(false);
		assertEquals("0", text("scoreTxt"));
		assertEquals("3", text("lifeTxt"));
		advance(600);
		Sprite solider = liveSoliders().get(0);
		float rising = solider.getY();
		advance(100);
		// The soldier moves up the screen: its y shrinks between two reads 100 ms apart.
		assertTrue(solider.getY() < rising);
		slashAcross(solider);
		assertFalse(solider.isVisible());
		assertTrue(liveSoliders().isEmpty());
		int points = Integer.parseInt(text("scoreTxt"));
		// A kill is worth at least 5 points, and the gain also appears as a "+points" label.
		assertTrue(points >= 5);
		assertTrue(labelShown("+" + points));
		// Vibration is on by default, so a kill vibrates.
		assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void twoKillsInOneStrokeMakeACombo() {
		toRound(false);
		advance(2100);
		ArrayList<Sprite> live = liveSoliders();
		assertEquals(2, live.size());
		Sprite a = live.get(0);
		Sprite b = live.get(1);
		// One stroke of four points runs into a, from a's centre to b's centre and out past b, so
		// both die in one stroke.
		slash(centerX(a) - 100, centerY(a), centerX(a), centerY(a), centerX(b), centerY(b), centerX(b) + 100, centerY(b));
		assertTrue(liveSoliders().isEmpty());
		assertTrue(labelShown("Combo +20"));
		int score = Integer.parseInt(text("scoreTxt"));
		// Each kill gives at least 5 and the combo adds 20, so the score is at least 30.
		assertTrue(score >= 5 + 5 + 20);
	}

	@Test
	public void uncutSoldiersCostLivesAndTheRoundEndsInGameOverThenResult() {
		new UserScoreRule(activity).SaveScore(1000);
		toRound(false);
		advance(1000);
		slashAcross(liveSoliders().get(0));
		int points = Integer.parseInt(text("scoreTxt"));
		// Letting soldiers pass costs lives: 4000 ms later the count is 2, and 3000 ms after that
		// the round has ended.
		advance(4000);
		assertEquals("2", text("lifeTxt"));
		advance(3000);
		assertTrue(scene() instanceof GameOverScene);
		// CurrentScore carries the stored 1000 plus the round, while scoreTxt shows only the
		// round's points; the result scene then saves that total.
		assertEquals(1000 + points, GameConfig.CurrentScore);
		assertEquals("" + points, text("scoreTxt"));
		advance(2100);
		assertTrue(scene() instanceof ResultScene);
		assertEquals(1000 + points, new UserScoreRule(activity).GetScore());

		// Replay starts a fresh round with score 0 and 3 lives.
		swipeAcross((Sprite) scene().getScene().getChild(1).getChild(1));
		advance(600);
		assertTrue(scene() instanceof GameMainScene);
		assertEquals("0", text("scoreTxt"));
		assertEquals("3", text("lifeTxt"));
	}

	@Test
	public void timedRoundEndsAfterSixtySeconds() {
		toRound(true);
		assertEquals("60", text("timeTxt"));
		// 118 steps of 500 ms make 59 s; cutting every live soldier each step keeps all 3 lives,
		// so only the clock ends the round, showing 1 until 1100 ms more.
		for (int i = 0; i < 118; i++) {
			advance(500);
			for (Sprite solider : liveSoliders()) {
				slashAcross(solider);
			}
		}
		assertTrue(scene() instanceof ClassicModeScene);
		assertEquals("3", text("lifeTxt"));
		assertEquals("1", text("timeTxt"));
		advance(1100);
		assertTrue(scene() instanceof ClassicModeGameOverScene);
	}

	@Test
	public void backPausesTheRoundUntilResumeAndMenuKeepsNoScore() {
		toRound(true);
		advance(700);
		slashAcross(liveSoliders().get(0));
		advance(1400);
		back();
		// Back opens a child scene over the round and freezes it: the soldier's y is unchanged
		// after 1000 ms.
		assertNotNull(scene().getScene().getChildScene());
		Sprite solider = liveSoliders().get(0);
		float y = solider.getY();
		advance(1000);
		assertEquals(y, solider.getY(), 0);

		// A second back closes the child scene and the soldier moves again.
		back();
		assertNull(scene().getScene().getChildScene());
		advance(100);
		assertTrue(solider.getY() != y);

		back();
		// The pause button at (400,195) resumes the round.
		tap(400, 195);
		assertNull(scene().getScene().getChildScene());
		String score = text("scoreTxt");

		back();
		// The pause button at (400,315) leaves to the welcome scene without saving: the stored
		// score stays 0 although the round scored.
		tap(400, 315);
		advance(100);
		assertTrue(scene() instanceof WelcomeScene);
		assertEquals(0, new UserScoreRule(activity).GetScore());
		assertFalse("0".equals(score));
	}
}
