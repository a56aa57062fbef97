package com.zenvetix.en.gm.sanguo.blade2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetix.ch.gm.sanguo.blade.scene.LogoScene;
import com.zenvetix.ch.gm.sanguo.blade.scene.WelcomeScene;

import org.junit.Test;

public class WelcomeSceneTest extends GameTestBase {

	@Test
	public void startShowsLogoThenWelcome() {
		assertTrue(scene() instanceof LogoScene);
		advance(2100);
		assertTrue(scene() instanceof WelcomeScene);
		assertEquals(7, scene().getScene().getChildCount());
		advance(1100);
		assertEquals(2, scene().getScene().getChild(1).getChildCount());
	}
}
