package com.telvelin.fruitsblast2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvelin.game.screens.MenuScreen;
import com.telvelin.game.utils.AppAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsAndShowsTheMenuWithItsMusic() throws Exception {
		GameDriver driver = new GameDriver();
		driver.frames(2);
		MenuScreen menu = (MenuScreen) driver.screen();
		Stage stage = ReflectionHelpers.getField(menu, "stage");
		// the background and the eight buttons: easy, medium, hard, rate, music, sound, leaderboard
		assertEquals(8, stage.getActors().size);
		assertTrue(stage.getActors().get(1) instanceof Image);
		assertTrue(AppAssets.music_menu.isPlaying());
	}
}
