/*
 * Robolectric tests that play whole games through GameDriver, from the menu through boards,
 * levels, game over and pause. They check the board state held statically in Algorithm (map,
 * effect, xCount, yCount) and in GameScreen (level, score, target, timePass) against what the
 * fruit actors and number displays show. Because that state is static, tests write it directly to
 * force a case: they zero the markers, set a board with no move, or push timePass to 120 to end a
 * level. Where a dealt board lacks the shape a test needs, the test calls start() again for a
 * fresh game until one fits.
 */
package com.telvelin.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvelin.game.MyGame;
import com.telvelin.game.actors.Effects;
import com.telvelin.game.actors.GameOver;
import com.telvelin.game.actors.GamePause;
import com.telvelin.game.utils.Algorithm;
import com.telvelin.game.utils.AppAssets;
import com.telvelin.game.utils.AppConsts;
import com.telvelin.game.utils.SwarmConsts;
import com.swarmconnect.SwarmLeaderboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Replaced by every call to start(), which builds a new activity and game.
	 */
	private GameDriver driver;

	@Before
	public void start() throws Exception {
		driver = new GameDriver();
	}

	/**
	 * Reads an ImageNumber field of the game screen by its name, such as "number_score", and
	 * returns the value its digits draw.
	 */
	private int shown(String number) {
		return GameDriver.shown((Group) ReflectionHelpers.getField(driver.game.gameScreen, number));
	}

	/** Every cell has one fruit actor, standing on its cell and showing the kind the map holds. */
	private void assertBoardInStep() {
		Group candys = ReflectionHelpers.getField(driver.game.gameScreen, "candys");
		assertEquals(Algorithm.xCount * Algorithm.yCount, candys.getChildren().size);
		for (int x = 0; x < Algorithm.xCount; x++)
			for (int y = 0; y < Algorithm.yCount; y++) {
				int kind = Algorithm.map[x][y];
				// Fruit kinds run from 1 to 7, matching the textures "fruit1" to "fruit7".
				assertTrue(kind >= 1 && kind <= 7);
				Actor fruit = driver.fruit(x, y);
				assertSame(AppAssets.get("fruit" + kind), GameDriver.texture(fruit));
				// A cell is 448/xCount wide and 442/yCount tall; on the 6x6 easy board, cell (2,
				// 3) stands at x 149.33 and y 221.
				assertEquals(448f / Algorithm.xCount * x, fruit.getX(), 0.01f);
				assertEquals(442f / Algorithm.yCount * y, fruit.getY(), 0.01f);
			}
	}

	@Test
	public void difficultiesStartTheirBoards() throws Exception {
		String[] buttons = {"easy", "medium", "hard"};
		String[] best = {AppConsts.MAX_EASY, AppConsts.MAX_MEDIUM, AppConsts.MAX_HARD};
		// i = 0, 1, 2 plays easy, medium and hard, whose boards are 6, 7 and 8 cells on a side.
		for (int i = 0; i < 3; i++) {
			if (i > 0)
				start();
			// Each difficulty gets its own best score (250, 251 or 252), so number_max is shown to
			// come from the key of the difficulty chosen.
			MyGame.prefs.putInteger(best[i], 250 + i).flush();
			driver.play(buttons[i]);
			assertEquals(6 + i, Algorithm.xCount);
			assertEquals(6 + i, Algorithm.yCount);
			assertBoardInStep();
			assertEquals(1, GameScreen.level);
			assertEquals(0, GameScreen.score);
			assertEquals(1000, GameScreen.target);
			assertEquals(1, shown("number_level"));
			assertEquals(0, shown("number_score"));
			assertEquals(1000, shown("number_target"));
			assertEquals(250 + i, shown("number_max"));
		}
	}

	/**
	 * A group of two or more that leaves an equal pair in the columns it doesn't touch, so that a
	 * move stays and the board is not rebuilt under the checks; null where the board has none.
	 */
	private static Point groupLeavingAMove() {
		// Bounds of 6 hold because only the easy board is searched.
		for (int x = 0; x < 6; x++)
			for (int y = 0; y < 6; y++) {
				Set<Point> group = GameDriver.group(x, y);
				if (group.size() < 2)
					continue;
				Set<Integer> columns = new HashSet<Integer>();
				for (Point p : group)
					columns.add(p.x);
				// Looks for an equal pair in the columns the group leaves alone: a vertical pair
				// in such a column (j < 5 guards j + 1), or a horizontal pair whose two columns
				// are both untouched (i < 5 guards i + 1).
				for (int i = 0; i < 6; i++)
					for (int j = 0; j < 6; j++)
						if (!columns.contains(i) && (j < 5 && Algorithm.map[i][j] == Algorithm.map[i][j + 1]
								|| i < 5 && !columns.contains(i + 1) && Algorithm.map[i][j] == Algorithm.map[i + 1][j]))
							return new Point(x, y);
			}
		return null;
	}

	@Test
	public void tappingAGroupClearsItAndTheFruitsFall() throws Exception {
		driver.play("easy");
		Point cell;
		// a board without such a group is dealt anew
		while ((cell = groupLeavingAMove()) == null) {
			start();
			driver.play("easy");
		}
		// no marker clears more than the group
		for (int[] column : Algorithm.effect)
			Arrays.fill(column, 0);
		// Each column is cloned so that the board from before the tap survives the tap's changes
		// to the map.
		int[][] before = new int[6][];
		for (int x = 0; x < 6; x++)
			before[x] = Algorithm.map[x].clone();
		Set<Point> group = GameDriver.group(cell.x, cell.y);
		driver.tap(driver.fruit(cell.x, cell.y));
		// The first group of a level scores one point per fruit, so a group of 3 gives a score of
		// 3.
		assertEquals(group.size(), GameScreen.score);
		// In each column, the fruits left keep their order and drop to the bottom rows. For
		// example, if rows 1 and 2 are cleared, the fruits from rows 0, 3, 4 and 5 end up in rows
		// 0 to 3; the rows above hold new fruits and are not compared.
		for (int x = 0; x < 6; x++) {
			List<Integer> stayed = new ArrayList<Integer>();
			for (int y = 0; y < 6; y++)
				if (!group.contains(new Point(x, y)))
					stayed.add(before[x][y]);
			for (int y = 0; y < stayed.size(); y++)
				assertEquals("fallen fruit", (int) stayed.get(y), Algorithm.map[x][y]);
		}
		assertBoardInStep();

		// the next group raises the combo: each fruit scores two
		cell = driver.cell(0);
		int size = GameDriver.group(cell.x, cell.y).size();
		driver.tap(driver.fruit(cell.x, cell.y));
		// For example, a first group of 3 and a second group of 4 give 3 + 2 * 4 = 11.
		assertEquals(group.size() + 2 * size, GameScreen.score);
		assertBoardInStep();

		// fruits still dropping in fall with the rest when a group below them is cleared
		Point below;
		// Only one frame is drawn after each tap, so the fruits just added are caught mid-drop;
		// the loop repeats until a landed group lies beneath one of them.
		do {
			driver.frames(15);
			cell = driver.cell(0);
			driver.tap(driver.fruit(cell.x, cell.y), 1);
		} while ((below = groupBelowAFruitDroppingIn()) == null);
		driver.tap(driver.fruit(below.x, below.y));
		assertBoardInStep();
	}

	/** A group of two or more that has landed, below a fruit that still drops in; null where there is none. */
	private Point groupBelowAFruitDroppingIn() {
		for (int x = 0; x < 6; x++)
			for (int y = 0; y < 6; y++) {
				Set<Point> group = GameDriver.group(x, y);
				boolean landed = group.size() > 1, below = false;
				for (Point p : group) {
					// A fruit with no actions left is taken as landed, and one that still has
					// actions as dropping.
					landed &= driver.fruit(p.x, p.y).getActions().size == 0;
					// Rows with a higher y stand higher on the screen, so j > p.y runs over the
					// cells above p.
					for (int j = p.y + 1; j < 6; j++)
						below |= driver.fruit(p.x, j).getActions().size > 0;
				}
				if (landed && below)
					return new Point(x, y);
			}
		return null;
	}

	/** A cell holding a marker of this code, alone among the markers of its group of two or more. */
	private static Point marked(int code) {
		for (int x = 0; x < Algorithm.xCount; x++)
			for (int y = 0; y < Algorithm.yCount; y++) {
				if (Algorithm.effect[x][y] != code)
					continue;
				Set<Point> group = GameDriver.group(x, y);
				int markers = 0;
				for (Point p : group)
					markers += Algorithm.effect[p.x][p.y] > 0 ? 1 : 0;
				// The group must hold only this one marker, so that no other marker's effect adds
				// to what is cleared.
				if (group.size() > 1 && markers == 1)
					return new Point(x, y);
			}
		return null;
	}

	@Test
	public void bonusMarkersFireTheirEffects() throws Exception {
		driver.play("easy");
		Effects effects = ReflectionHelpers.getField(driver.game.gameScreen, "effects");
		// Codes 1 to 6 are tapped in a row without a miss, so the code-th tap scores code points
		// per cleared fruit.
		for (int code = 1; code <= 6; code++) {
			Point cell;
			// the markers are laid anew until one of this code sits in a group
			while ((cell = marked(code)) == null)
				effects.effect_init();
			Set<Point> cleared = GameDriver.group(cell.x, cell.y);
			for (int x = 0; x < 6; x++)
				for (int y = 0; y < 6; y++) {
					// Code 1 clears the 3x3 square around the cell, 2 its column, 3 its column and
					// row, 4 its row, and 5 and 6 every fruit of the same kind; the group itself
					// is always cleared.
					boolean bomb = Math.abs(x - cell.x) <= 1 && Math.abs(y - cell.y) <= 1;
					boolean column = x == cell.x, row = y == cell.y;
					boolean same = Algorithm.map[x][y] == Algorithm.map[cell.x][cell.y];
					if (code == 1 && bomb || (code == 2 || code == 3) && column || (code == 3 || code == 4) && row || code >= 5 && same)
						cleared.add(new Point(x, y));
				}
			// every time marker among the cleared fruits gives its two seconds back
			int timeBack = 0;
			for (Point p : cleared)
				timeBack += Algorithm.effect[p.x][p.y] == 6 ? 2 : 0;
			// timePass starts from a known 10. The tap draws 17 frames of 1/30 s (one with the
			// finger down, 16 after release), so with two time markers cleared the expected value
			// is 10 - 4 + 0.567 = 6.567.
			GameScreen.timePass = 10;
			int score = GameScreen.score;
			driver.tap(driver.fruit(cell.x, cell.y));
			// the code-th group in a row: each fruit scores the combo
			assertEquals("effect " + code, score + code * cleared.size(), GameScreen.score);
			if (code == 6)
				assertEquals("time back", 10 - timeBack + 17 / 30f, GameScreen.timePass, 0.05f);
			assertBoardInStep();
		}
	}

	@Test
	public void tappingALoneFruitCostsASecondAndTheCombo() throws Exception {
		driver.play("hard");
		// Clears a first group so that a combo is running before the miss.
		Point cell = driver.cell(0);
		driver.tap(driver.fruit(cell.x, cell.y));
		int score = GameScreen.score;

		// cell(1) finds a lone fruit with no marker, which is a tap that clears nothing.
		Point lone = driver.cell(1);
		float time = GameScreen.timePass;
		driver.tap(driver.fruit(lone.x, lone.y));
		assertEquals(score, GameScreen.score);
		// The miss adds one second to timePass, on top of the 17 frames the tap draws.
		assertEquals(time + 1 + 17 / 30f, GameScreen.timePass, 0.05f);
		Group effects = ReflectionHelpers.getField(driver.game.gameScreen, "effects");
		boolean errorShown = false;
		for (Actor actor : effects.getChildren())
			errorShown |= actor instanceof Image && GameDriver.texture(actor) == AppAssets.pic_touch_error;
		assertTrue(errorShown);

		// the combo starts again: each fruit scores one
		cell = driver.cell(0);
		int size = GameDriver.group(cell.x, cell.y).size();
		driver.tap(driver.fruit(cell.x, cell.y));
		assertEquals(score + size, GameScreen.score);
	}

	@Test
	public void aBoardWithNoMoveLeftIsRebuilt() throws Exception {
		driver.play("easy");
		// no two neighbours alike
		for (int x = 0; x < 6; x++)
			for (int y = 0; y < 6; y++)
				Algorithm.map[x][y] = (x + 2 * y) % 7 + 1;
		// Any tap on this board is a miss, which lets the screen find that no move is left.
		driver.tap(driver.fruit(0, 0));
		// die() must return false on the board that was dealt in its place.
		assertFalse(Algorithm.die());
		assertBoardInStep();
	}

	/** Taps the largest group until the score reaches the target. */
	private void scoreTheTarget() throws Exception {
		// Tapping the largest group first reaches the target in fewer taps; on ties the first cell
		// found is kept.
		while (GameScreen.score < GameScreen.target) {
			Point best = null;
			for (int x = 0; x < Algorithm.xCount; x++)
				for (int y = 0; y < Algorithm.yCount; y++)
					if (best == null || GameDriver.group(x, y).size() > GameDriver.group(best.x, best.y).size())
						best = new Point(x, y);
			driver.tap(driver.fruit(best.x, best.y));
		}
	}

	private void scoreAGroup() throws Exception {
		Point cell = driver.cell(0);
		driver.tap(driver.fruit(cell.x, cell.y));
	}

	/** Runs the clock out and lets the 3 s label play. */
	private void timeOut() throws Exception {
		// 120 ends the clock, and 100 frames at 1/30 s, about 3.3 s, outlast the 3 s label.
		GameScreen.timePass = 120;
		driver.frames(100);
	}

	private boolean adShown() {
		// The interstitial's show can be seen only through the "Ads" log line, so callers clear
		// the log beforehand.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads"))
			if (item.msg.equals("interstitial shown"))
				return true;
		return false;
	}

	private boolean onStage(Actor actor) {
		// True only while the actor is attached to the game screen's current stage.
		return actor.getStage() == driver.game.gameScreen.stage;
	}

	@Test
	public void reachingTheTargetLeadsToTheNextLevel() throws Exception {
		driver.play("easy");
		scoreTheTarget();
		driver.frames(1);
		// One frame after the target is reached, both the sunlight movie and the pass label must
		// be on the stage.
		boolean sunlight = false, passed = false;
		for (Actor actor : driver.game.gameScreen.stage.getActors()) {
			sunlight |= actor instanceof Image && GameDriver.texture(actor) == AppAssets.movie_sunlight;
			passed |= actor instanceof Image && GameDriver.texture(actor) == AppAssets.label_pass_level;
		}
		assertTrue(sunlight && passed);

		int score = GameScreen.score;
		ShadowLog.clear();
		timeOut();
		assertEquals(2, GameScreen.level);
		assertEquals(score, GameScreen.score);
		// The next target is the score plus 101/200 of it in integer arithmetic; a score of 1040
		// gives 1040 + 525 = 1565.
		assertEquals(score + score * 101 / 200, GameScreen.target);
		assertEquals(2, shown("number_level"));
		assertEquals(GameScreen.target, shown("number_target"));
		assertBoardInStep();
		// The level counter is now 2, an even level, which is when the interstitial is shown.
		assertTrue("even levels show the ad", adShown());
	}

	@Test
	public void timeRunningOutBelowTheTargetEndsTheGame() throws Exception {
		driver.play("easy");
		scoreAGroup();
		int score = GameScreen.score;
		ShadowLog.clear();
		GameScreen.timePass = 120;
		// Two frames are enough for the time-over label to show, before the 3 s it plays for.
		driver.frames(2);
		assertTrue(((Actor) ReflectionHelpers.getField(driver.game.gameScreen, "label_timeover")).isVisible());
		driver.frames(100);
		GameOver over = driver.game.gameScreen.gameOver;
		assertTrue(onStage(over));
		assertEquals(score, GameDriver.shown((Group) ReflectionHelpers.getField(over, "score")));
		assertEquals(score, MyGame.prefs.getInteger(AppConsts.MAX_EASY, 0));
		// Scores submitted to the easy leaderboard in order; the last one is the game just ended.
		List<Integer> submitted = SwarmLeaderboard.scores.get(SwarmConsts.Leaderboard.TOP_EASY_ID);
		assertEquals(score, (int) submitted.get(submitted.size() - 1));
		assertTrue(adShown());
	}

	private Actor overButton(int cell) {
		// Cells of the game-over table: cell 0 is a group whose child 4 opens the leaderboards,
		// cell 1 goes to the menu and cell 2 retries.
		return driver.game.gameScreen.gameOver.getCells().get(cell).getActor();
	}

	@Test
	public void gameOverDialogRetriesShowsTheLeaderboardsOrLeaves() throws Exception {
		driver.play("easy");
		scoreAGroup();
		timeOut();
		ShadowLog.clear();
		driver.tap(((Group) overButton(0)).getChildren().get(4));
		assertTrue(ShadowLog.getLogsForTag("Swarm").get(0).msg.startsWith("showLeaderboards"));

		// a retry on level 1 starts it again, and the next level's target still follows the score
		driver.tap(overButton(2));
		assertEquals(1, GameScreen.level);
		assertEquals(0, GameScreen.score);
		assertEquals(1000, GameScreen.target);
		scoreTheTarget();
		int score = GameScreen.score;
		timeOut();
		assertEquals(2, GameScreen.level);
		assertEquals(score + score * 101 / 200, GameScreen.target);

		// a retry on level 2 takes the level's points back and keeps its target
		int target = GameScreen.target;
		scoreAGroup();
		timeOut();
		driver.tap(overButton(2));
		driver.frames(10);
		assertEquals(2, GameScreen.level);
		// The score falls back to where it stood when level 2 began, dropping the points won
		// during the level.
		assertEquals(score, GameScreen.score);
		assertEquals(target, GameScreen.target);
		// the screen was shown again on an empty stage: only the new panels, board and labels
		assertEquals(13, driver.game.gameScreen.stage.getActors().size);
		assertBoardInStep();

		timeOut();
		driver.tap(overButton(1));
		assertSame(driver.game.menuScreen, driver.screen());
		assertEquals(8, driver.game.menuScreen.stage.getActors().size);
	}

	private Actor pauseButton(int cell) {
		// Cells of the pause table: 1 resumes, 2 replays the level, 3 goes to the menu, 4 switches
		// sound and 5 switches music.
		return ((GamePause) driver.game.gameScreen.gamePause).getCells().get(cell).getActor();
	}

	private void assertPaused(boolean paused) throws Exception {
		assertEquals(paused, onStage(driver.game.gameScreen.gamePause));
		float time = GameScreen.timePass;
		// About one second of frames: timePass must stay exactly equal while paused and must move
		// otherwise.
		driver.frames(30);
		assertEquals(paused, GameScreen.timePass == time);
	}

	@Test
	public void pauseButtonAndBackKeyStopTheClockUntilResumed() throws Exception {
		GameScreen screen = driver.play("easy");
		ShadowLog.clear();
		// The third actor on the game stage is the pause button.
		driver.tap(screen.stage.getActors().get(2));
		driver.frames(1);
		assertPaused(true);
		assertTrue(adShown());
		assertFalse(AppAssets.music_menu.isPlaying());
		driver.tap(pauseButton(1));
		assertPaused(false);
		assertTrue(AppAssets.music_menu.isPlaying());

		driver.back();
		assertPaused(true);
		driver.back();
		assertPaused(false);
		assertTrue(AppAssets.music_menu.isPlaying());
	}

	@Test
	public void pauseDialogReplaysTheLevelOrGoesToTheMenu() throws Exception {
		GameScreen screen = driver.play("easy");
		scoreAGroup();
		driver.back();
		driver.tap(pauseButton(2));
		driver.frames(10);
		assertEquals(1, GameScreen.level);
		assertEquals(0, GameScreen.score);
		assertEquals(1000, GameScreen.target);
		assertPaused(false);
		assertBoardInStep();

		driver.back();
		driver.tap(pauseButton(3));
		assertSame(driver.game.menuScreen, driver.screen());
	}

	@Test
	public void pauseDialogSwitchesMusicAndSound() throws Exception {
		driver.play("easy");
		driver.back();
		driver.tap(pauseButton(5));
		assertSame(AppAssets.button_music_disabled, GameDriver.texture(pauseButton(5)));
		assertFalse(MyGame.prefs.getBoolean(AppConsts.MUSIC, true));
		assertFalse(AppAssets.music_menu.isPlaying());
		driver.tap(pauseButton(4));
		assertSame(AppAssets.button_sound_disabled, GameDriver.texture(pauseButton(4)));
		assertFalse(MyGame.prefs.getBoolean(AppConsts.SOUND, true));
		int played = driver.soundsPlayed();
		// With sound switched off, tapping the music button must play no sound.
		driver.tap(pauseButton(5));
		assertEquals(played, driver.soundsPlayed());
		assertSame(AppAssets.button_music, GameDriver.texture(pauseButton(5)));
		assertTrue(AppAssets.music_menu.isPlaying());
	}
}
