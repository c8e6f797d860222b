package com.telvelin.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.swarmconnect.SwarmLeaderboard;
import com.telvelin.game.MyGame;
import com.telvelin.game.utils.Algorithm;
import com.telvelin.game.utils.AppConsts;
import com.telvelin.game.utils.SwarmConsts;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/** Lays out a 4x4 board, rows given from the top, with no markers. */
	private static void board(String... rows) {
		Algorithm.init(4, 4);
		for (int y = 0; y < 4; y++)
			for (int x = 0; x < 4; x++)
				Algorithm.map[x][y] = rows[3 - y].charAt(x) - '0';
	}

	private static Set<Point> selectFrom(int x, int y) {
		Algorithm.select.clear();
		Algorithm.selected.clear();
		Algorithm.select.add(new Point(x, y));
		Algorithm.select();
		Algorithm.effect_select();
		return new HashSet<Point>(Algorithm.selected);
	}

	private static Set<Point> cells(int... xy) {
		Set<Point> cells = new HashSet<Point>();
		for (int i = 0; i < xy.length; i += 2)
			cells.add(new Point(xy[i], xy[i + 1]));
		return cells;
	}

	@Test
	public void groupSearchFollowsEqualNeighboursOnly() {
		board("1231",
		      "1213",
		      "1132",
		      "2315");
		// a bent group of 1s, not across the diagonal to (2,2) nor to the far corner
		assertEquals(cells(0, 3, 0, 2, 0, 1, 1, 1), selectFrom(0, 2));
		assertEquals(cells(3, 0), selectFrom(3, 0));
		assertFalse(Algorithm.die());

		board("1234",
		      "3412",
		      "1234",
		      "3412");
		assertTrue("no move left", Algorithm.die());
	}

	@Test
	public void bonusEffectsStayOnTheBoardAndDoNotChain() {
		board("1111",
		      "2345",
		      "3456",
		      "4561");
		// a bomb in the corner clears only the three cells beside it on the board
		Algorithm.effect[0][3] = 1;
		assertEquals(cells(0, 3, 1, 3, 2, 3, 3, 3, 0, 2, 1, 2), selectFrom(0, 3));

		// a column clear that reaches a row marker does not set it off
		Algorithm.effect[0][3] = 2;
		Algorithm.effect[0][0] = 4;
		assertEquals(cells(0, 3, 1, 3, 2, 3, 3, 3, 0, 2, 0, 1, 0, 0), selectFrom(0, 3));

		// time back also clears every fruit of its kind
		Algorithm.effect[0][3] = 6;
		assertEquals(cells(0, 3, 1, 3, 2, 3, 3, 3, 3, 0), selectFrom(0, 3));
	}

	@Test
	public void fallingClosesEveryGapInAColumn() throws Exception {
		GameDriver driver = new GameDriver();
		driver.play("easy");
		int[][] board = {
				{1, 2, 1, 1, 3, 4}, // column 0, from the bottom
				{1, 1, 1, 5, 6, 7},
				{3, 4, 5, 6, 7, 2},
				{4, 5, 6, 7, 2, 3},
				{5, 6, 7, 2, 3, 4},
				{7, 7, 2, 3, 4, 5}}; // a pair that doesn't fall: a move stays, so the board is not rebuilt
		for (int x = 0; x < 6; x++) {
			Algorithm.map[x] = board[x].clone();
			Arrays.fill(Algorithm.effect[x], 0);
		}
		driver.tap(driver.fruit(0, 0));
		assertEquals(6, GameScreen.score);
		List<Integer> column = Arrays.asList(Algorithm.map[0][0], Algorithm.map[0][1], Algorithm.map[0][2]);
		assertEquals(Arrays.asList(2, 3, 4), column);
		assertEquals(Arrays.asList(5, 6, 7), Arrays.asList(Algorithm.map[1][0], Algorithm.map[1][1], Algorithm.map[1][2]));
		for (int x = 0; x < 6; x++)
			for (int y = 0; y < 6; y++) {
				assertTrue(Algorithm.map[x][y] >= 1 && Algorithm.map[x][y] <= 7);
				assertEquals(442f / 6 * y, driver.fruit(x, y).getY(), 0.01f);
			}
	}

	@Test
	public void bestScoreIsKeptOnlyWhenBeaten() throws Exception {
		new GameDriver();
		String[] keys = {AppConsts.MAX_EASY, AppConsts.MAX_MEDIUM, AppConsts.MAX_HARD};
		int[] boards = {SwarmConsts.Leaderboard.TOP_EASY_ID, SwarmConsts.Leaderboard.TOP_MEDIUM_ID, SwarmConsts.Leaderboard.TOP_HARD_ID};
		SwarmLeaderboard.scores.clear();
		for (int type = 0; type < 3; type++) {
			GameScreen.gameType = type;
			MyGame.prefs.putInteger(keys[type], 500).flush();
			for (int score : new int[] {400, 500}) {
				GameScreen.score = score;
				SwarmConsts.saveBestScore();
				assertEquals(500, SwarmConsts.getBestScore());
			}
			GameScreen.score = 501;
			SwarmConsts.saveBestScore();
			assertEquals(501, MyGame.prefs.getInteger(keys[type], 0));
			assertEquals(Arrays.asList(501), SwarmLeaderboard.scores.get(boards[type]));
		}

		// a score of 0 never counts, and an unknown difficulty stores nothing
		MyGame.prefs.clear();
		MyGame.prefs.flush();
		GameScreen.score = 0;
		GameScreen.gameType = AppConsts.GAME_EASY;
		SwarmConsts.saveBestScore();
		GameScreen.gameType = 7;
		GameScreen.score = 900;
		SwarmConsts.saveBestScore();
		assertEquals(0, SwarmConsts.getBestScore());
		assertEquals(3, SwarmLeaderboard.scores.size());
		assertFalse(MyGame.prefs.contains(AppConsts.MAX_EASY));
	}
}
