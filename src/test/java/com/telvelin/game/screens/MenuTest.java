/*
 * Robolectric tests of the menu through GameDriver. Each test starts at the menu, taps its image
 * buttons (read by field name), and checks the textures swapped in, the MUSIC and SOUND
 * preferences written, the menu music, the sounds counted in the shadow sound pool and the Intents
 * the activity starts. The back key opens the quit dialog, a Window added to the menu stage. While
 * the dialog is open, the banner is hidden and the music stopped; closing it must bring back both,
 * and also input to the menu.
 */
package com.telvelin.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.telvelin.fruitsblast2.MyActivity;
import com.telvelin.game.MyGame;
import com.telvelin.game.utils.AppAssets;
import com.telvelin.game.utils.AppConsts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private GameDriver driver;
	/**
	 * Taken from the driver at the start of each test, and taken again whenever start() builds a
	 * new driver.
	 */
	private MenuScreen menu;

	@Before
	public void start() throws Exception {
		driver = new GameDriver();
		menu = (MenuScreen) driver.screen();
	}

	/**
	 * Reads a MenuScreen field by name, such as "music", "sound", "rate" or "leaderboard".
	 */
	private Image button(String name) {
		return ReflectionHelpers.getField(menu, name);
	}

	private String nextStarted() {
		// Takes the next Intent the activity started, checks that it is ACTION_VIEW, and returns
		// its data URI.
		Intent intent = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void musicButtonTurnsTheMusicOffAndOn() throws Exception {
		driver.tap(button("music"));
		assertSame(AppAssets.button_music_disabled, GameDriver.texture(button("music")));
		assertFalse(MyGame.prefs.getBoolean(AppConsts.MUSIC, true));
		assertFalse(AppAssets.music_menu.isPlaying());

		driver.tap(button("music"));
		assertSame(AppAssets.button_music, GameDriver.texture(button("music")));
		// The default of false makes this pass only if true was really stored.
		assertTrue(MyGame.prefs.getBoolean(AppConsts.MUSIC, false));
		assertTrue(AppAssets.music_menu.isPlaying());
	}

	@Test
	public void soundButtonSilencesTheSounds() throws Exception {
		driver.tap(button("sound"));
		assertSame(AppAssets.button_sound_disabled, GameDriver.texture(button("sound")));
		assertFalse(MyGame.prefs.getBoolean(AppConsts.SOUND, true));
		int played = driver.soundsPlayed();
		// A button that plays a sound when pressed; while sound is off, the count must not change.
		driver.tap(button("leaderboard"));
		assertEquals(played, driver.soundsPlayed());

		driver.tap(button("sound"));
		assertSame(AppAssets.button_sound, GameDriver.texture(button("sound")));
		assertTrue(MyGame.prefs.getBoolean(AppConsts.SOUND, false));
		driver.tap(button("leaderboard"));
		assertTrue(driver.soundsPlayed() > played);
	}

	@Test
	public void rateButtonOpensThisAppsStorePage() throws Exception {
		// it bobs up from its place above the sound button, 300 in two seconds, and back
		float place = button("sound").getTop() + 10;
		// Thirty frames make one second, by which point the button has risen more than 100 above
		// its place.
		driver.frames(30);
		assertTrue(button("rate").getY() > place + 100);

		driver.tap(button("rate"));
		assertEquals("market://details?id=com.telvelin.fruitsblast2", nextStarted());

		// with no store app for the market scheme, the web page opens
		shadowOf(driver.activity.getApplication()).checkActivities(true);
		String web = "http://play.google.com/store/apps/details?id=com.telvelin.fruitsblast2";
		shadowOf(driver.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
		driver.tap(button("rate"));
		assertEquals(web, nextStarted());
	}

	@Test
	public void leaderboardButtonShowsTheLeaderboards() throws Exception {
		ShadowLog.clear();
		driver.tap(button("leaderboard"));
		assertTrue(ShadowLog.getLogsForTag("Swarm").get(0).msg.startsWith("showLeaderboards"));
	}

	private Window openQuitDialog() throws Exception {
		driver.back();
		Window quit = ReflectionHelpers.getField(menu, "gameQuit");
		// While open, the dialog sits directly on the menu stage's root.
		assertSame(menu.stage.getRoot(), quit.getParent());
		assertEquals(View.GONE, MyActivity.adView.getVisibility());
		assertFalse(AppAssets.music_menu.isPlaying());
		return quit;
	}

	private void assertClosed(Window quit) throws Exception {
		assertNull(quit.getParent());
		assertEquals(View.VISIBLE, MyActivity.adView.getVisibility());
		assertTrue(AppAssets.music_menu.isPlaying());
		// Music was on, so one tap must turn it off; this shows that taps reach the menu buttons
		// again.
		driver.tap(button("music"));
		assertFalse("the menu answers taps again", MyGame.prefs.getBoolean(AppConsts.MUSIC, true));
	}

	private Actor quitButton(Window quit, int cell) {
		// Cells of the quit table: 0 holds the app rows, 2 is yes, 3 is more and 4 is no.
		return quit.getCells().get(cell).getActor();
	}

	@Test
	public void backKeyOpensAndClosesTheQuitDialog() throws Exception {
		Window quit = openQuitDialog();
		driver.back();
		assertClosed(quit);
	}

	@Test
	public void noButtonClosesTheQuitDialog() throws Exception {
		Window quit = openQuitDialog();
		driver.tap(quitButton(quit, 4));
		assertClosed(quit);
	}

	@Test
	public void yesButtonEndsTheApp() throws Exception {
		driver.tap(quitButton(openQuitDialog(), 2));
		assertTrue(driver.activity.isFinishing());

		// started again in the same process, the first back key opens the dialog
		start();
		openQuitDialog();
	}

	@Test
	public void moreAndAppButtonsOpenTheStore() throws Exception {
		Window quit = openQuitDialog();
		driver.tap(quitButton(quit, 3));
		assertEquals("market://search?q=pub:examplestudio", nextStarted());

		String[] apps = {"candyblast2", "candystar2", "popstar2", "fruitsblitz2"};
		Group rows = (Group) quitButton(quit, 0);
		for (int row = 0; row < apps.length; row++) {
			// each row holds its background, its name and its button
			driver.tap(rows.getChildren().get(row * 3 + 2));
			assertEquals("market://details?id=com.telvelin." + apps[row], nextStarted());
		}
	}
}
