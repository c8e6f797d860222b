/*
 * Starts the game through GameDriver, runs two frames, then checks that the current screen is the
 * menu, that its stage holds eight images lying inside a 480 by 800 area, and that the menu music
 * is playing.
 */
package com.telvelin.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvelin.game.utils.AppAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsAndShowsTheMenuWithItsMusic() throws Exception {
		GameDriver driver = new GameDriver();
		driver.frames(2);
		// The cast throws, failing the test, if the screen shown after two frames is not the menu.
		MenuScreen menu = (MenuScreen) driver.screen();
		// the background and the seven buttons: easy, medium, hard, rate, music, sound, leaderboard
		assertEquals(8, menu.stage.getActors().size);
		for (Actor button : menu.stage.getActors()) {
			assertTrue(button instanceof Image);
			// getRight and getTop are x plus width and y plus height, so each image must fit
			// wholly inside the area.
			assertTrue("on the screen", button.getX() >= 0 && button.getRight() <= 480 && button.getY() >= 0 && button.getTop() <= 800);
		}
		assertTrue(AppAssets.music_menu.isPlaying());
	}
}
