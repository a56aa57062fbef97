/*
 * Checks three knife rules on their own, without a full gesture: CollisionRule says whether a
 * segment wrapped in a KnifeCollision hits a sprite, SceneDrawRule.IsDrawKnife says whether a move
 * draws a trail, and KnifePoolRule caps the trail it attaches to a layer. Each test first advances
 * 2100 ms, which the welcome tests show is past the logo scene, so entity() and scene() refer to
 * the welcome scene.
 */
package com.zenvetix.en.gm.sanguo.blade2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;

/** The rules under the knife: what a segment hits, when a move draws, and how long the trail is. */
public class KnifeRulesTest extends GameTestBase {

	private static boolean hits(Sprite sprite, float x0, float y0, float x1, float y1) {
		return CollisionRule.Instance.VolidateCollision(new KnifeCollision(x0, y0, x1, y1), sprite);
	}

	private static TouchEvent touchAt(float x, float y) {
		TouchEvent touch = new TouchEvent();
		touch.set(x, y);
		return touch;
	}

	@Test
	public void segmentHitsOnlyAVisibleSpriteThatItCrosses() {
		advance(2100);
		// The box spans x 100..300 and y 100..200: a line at y=150 from 50 to 350 crosses it, one
		// ending at x=90 stops short, and one between y=50 and y=90 stays above it.
		Sprite sprite = new Sprite(100, 100, 200, 100, null, null);
		assertTrue(hits(sprite, 50, 150, 350, 150));
		assertTrue(hits(sprite, 150, 90, 160, 120));
		assertFalse(hits(sprite, 50, 150, 90, 150));
		assertFalse(hits(sprite, 50, 50, 400, 90));
		assertFalse(hits(null, 50, 150, 350, 150));
		sprite.setScale(0.5f);
		// The line at x=120 would cross the full-size box, so this miss shows the rule uses the
		// scaled bounds.
		assertFalse(hits(sprite, 120, 90, 120, 210));
		sprite.setVisible(false);
		assertFalse(hits(sprite, 50, 150, 350, 150));
	}

	@Test
	public void shortMovesAndMovesOnExcludedButtonsDrawNothing() {
		advance(2100);
		ArrayList<BaseEntity> none = new ArrayList<BaseEntity>();
		// Min_MovePx is inclusive: one pixel less along x draws nothing, exactly that distance
		// draws.
		assertFalse(SceneDrawRule.IsDrawKnife(none, 100, 100, touchAt(100 + GameConfig.Min_MovePx - 1, 100)));
		assertTrue(SceneDrawRule.IsDrawKnife(none, 100, 100, touchAt(100 + GameConfig.Min_MovePx, 100)));
		ArrayList<BaseEntity> about = new ArrayList<BaseEntity>(Collections.singleton(entity("btn_about")));
		// The move from (100,300) to (260,430) passes over the about button, which blocks the
		// trail only while visible.
		assertFalse(SceneDrawRule.IsDrawKnife(about, 100, 300, touchAt(260, 430)));
		entity("btn_about").hide();
		assertTrue(SceneDrawRule.IsDrawKnife(about, 100, 300, touchAt(260, 430)));
	}

	@Test
	public void trailKeepsAtMostMaxKnifeLengthSegments() {
		advance(2100);
		KnifePoolRule pool = new KnifePoolRule(scene());
		IEntity layer = scene().getScene().getChild(3);
		for (int i = 0; i < GameConfig.Max_Knife_Length + 10; i++) {
			pool.addFirePoint(layer, i, 0, i + 10, 0);
		}
		assertEquals(GameConfig.Max_Knife_Length, layer.getChildCount());
		pool.clearFirePoint();
		assertEquals(0, layer.getChildCount());
	}
}
