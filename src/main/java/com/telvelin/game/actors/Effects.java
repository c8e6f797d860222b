/*
 * Draws and fires the special-effect markers that sit over the board cells, sharing state with
 * Algorithm through its static effect grid and effectCount. Construction registers the group as
 * the Candys EffectListener and seeds the markers through effect_init; the listener methods are
 * the entry points from then on. Each marker actor is named after its cell by point2ActorName, and
 * that name is the only link the handlers use to find, move or remove it. A fired marker plays a
 * short animation, is removed, lowers effectCount and may show a combo label.
 */
package com.telvelin.game.actors;

import android.graphics.Point;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvelin.game.screens.GameScreen;
import com.telvelin.game.utils.Algorithm;
import com.telvelin.game.utils.AppAssets;

import java.util.Random;

public class Effects extends Group implements Candys.EffectListener
{
	/**
	 * Width and height of one board cell in group coordinates, fixed at construction from the 448
	 * by 442 area; every marker and movie is sized and placed in these units.
	 */
	float spaceX, spaceY;

	public Effects()
	{
		// A static field, so the most recently constructed Effects is the instance that receives
		// the listener calls.
		Candys.effectListener = this;
		// With touch disabled the group never takes a hit, so taps fall through to whatever lies
		// beneath this overlay.
		setTouchable(Touchable.disabled);
		setPosition(16, 72);
		setHeight(442);
		setWidth(448);

		spaceX = getWidth() / Algorithm.xCount;
		spaceY = getHeight() / Algorithm.yCount;

		effect_init();
	}

	@Override
	public void effect_init()
	{
		// Also drops any movies or labels still running from the last board, which the child count
		// at the end of this method relies on.
		clear();

		for (int i = 0; i < Algorithm.xCount; i++)
		{
			for (int j = 0; j < Algorithm.yCount; j++)
			{
				Algorithm.effect[i][j] = 0;
			}
		}

		// Up to effectCount random cells are tried; a cell drawn twice is skipped rather than
		// redrawn, so the count is then set to the markers placed.
		Algorithm.effectCount = 5;
		Random random = new Random();
		for (int i = 0; i < Algorithm.effectCount; i++)
		{
			int x = random.nextInt(Algorithm.xCount);
			int y = random.nextInt(Algorithm.yCount);
			if (Algorithm.effect[x][y] == 0)
			{
				// The type, 1 to 6, picks both the marker art below and the handler effect_show
				// runs when the cell fires.
				int effect = random.nextInt(6) + 1;
				Algorithm.effect[x][y] = effect;
				Actor effectActor = null;
				switch (effect)
				{
					case 1:
						effectActor = new Image(AppAssets.get("d_effect_bomb_clear"));
						break;
					case 2:
						effectActor = new Animator("d_effect_column_clear", 1, 4);
						break;
					case 3:
						effectActor = new Animator("d_effect_cross_clear", 1, 4);
						break;
					case 4:
						effectActor = new Animator("d_effect_row_clear", 1, 4);
						break;
					case 5:
						effectActor = new Image(AppAssets.get("d_effect_same_clear"));
						break;
					case 6:
						effectActor = new Image(AppAssets.get("d_effect_time_add"));
						break;
				}

				if (effectActor != null)
				{
					effectActor.setWidth(spaceX);
					effectActor.setHeight(spaceY);
					effectActor.setName(Algorithm.point2ActorName(new Point(x, y)));
					// Centres the marker in its cell: for cell (2,3) the centre is at spaceX*2.5,
					// spaceY*3.5, and as the size equals one cell the offset lands on the cell's
					// lower-left corner.
					effectActor.setPosition(spaceX * x + spaceX / 2 - effectActor.getWidth() / 2, spaceY * y + spaceY / 2 - effectActor.getHeight() / 2);
					effectActor.addAction(Actions.fadeIn(0.4f));
					addActor(effectActor);
				}
			}
		}
		Algorithm.effectCount = getChildren().size;
	}

	@Override
	public void effect_show(Point point)
	{
		// A cell holding 0 has no marker, so repeated calls for the same cell fire at most once
		// until effect_init seeds it again.
		if (Algorithm.effect[point.x][point.y] > 0)
		{
			switch (Algorithm.effect[point.x][point.y])
			{
				case 1:
					effect_bomb(point);
					break;
				case 2:
					effect_column(point);
					break;
				case 3:
					effect_cross(point);
					break;
				case 4:
					effect_row(point);
					break;
				case 5:
					effect_same(point);
					break;
				case 6:
					effect_time_add(point);
					break;
			}

			// Count and grid are updated even when the handler found no actor to remove, and
			// before effect_cool reads the new count.
			Algorithm.effectCount--;
			Algorithm.effect[point.x][point.y] = 0;
			effect_cool();
		}
	}

	private void effect_bomb(Point point)
	{
		Actor actor = findActor(Algorithm.point2ActorName(point));
		if (actor != null)
		{
			AppAssets.playSound(AppAssets.sound_effect_clear_bomb);
			Animator movie = new Animator("movie_bomb", 1, 13);
			// The explosion covers 4 by 4 cells centred on the marker: its lower-left corner sits
			// two cells left of and below the marker's centre.
			movie.set(spaceX * 4, spaceY * 4);
			movie.setPosition(actor.getX() + actor.getWidth() / 2 - spaceX * 2, actor.getY() + actor.getHeight() / 2 - spaceY * 2);
			// Every movie removes itself after its delay, so finished animations do not stay as
			// children.
			movie.addAction(Actions.delay(0.5f, Actions.removeActor()));
			addActor(movie);

			actor.remove();
		}
	}

	private void effect_same(Point point)
	{
		for (int i = 0; i < Algorithm.xCount; i++)
		{
			for (int j = 0; j < Algorithm.yCount; j++)
			{
				if (Algorithm.effect[i][j] == Algorithm.effect[point.x][point.y])
				{
					Actor actor = findActor(Algorithm.point2ActorName(point));
					if (actor != null)
						actor.remove();
				}

				if (Algorithm.map[i][j] == Algorithm.map[point.x][point.y])
				{
					Animator movie = new Animator("movie_same", 1, 11);
					movie.set(spaceX, spaceY);
					movie.setPosition(spaceX * i, spaceY * j);
					movie.addAction(Actions.delay(0.5f, Actions.removeActor()));
					addActor(movie);
				}
			}
		}
	}

	private void effect_column(Point point)
	{
		Actor actor = findActor(Algorithm.point2ActorName(point));
		if (actor != null)
		{
			AppAssets.playSound(AppAssets.sound_effect_clear_column);
			// Art is chosen by the last digit of the cell's map value, e.g. a value of 13 gives
			// movie_clear_col_d3.
			Animator movie = new Animator("movie_clear_col_d" + Algorithm.map[point.x][point.y] % 10, 1, 3);
			// One cell wide and the full group height, starting at the bottom edge, so the sweep
			// covers the marker's whole column.
			movie.set(actor.getWidth(), getHeight());
			movie.setPosition(actor.getX(), 0);
			movie.addAction(Actions.delay(0.2f, Actions.removeActor()));
			addActor(movie);

			actor.remove();
		}
	}

	private void effect_row(Point point)
	{
		Actor actor = findActor(Algorithm.point2ActorName(point));
		if (actor != null)
		{
			AppAssets.playSound(AppAssets.sound_effect_clear_row);
			Animator movie = new Animator("movie_clear_row_d" + Algorithm.map[point.x][point.y] % 10, 3, 1);
			// The row sweep mirrors the column one: full group width, one cell high, starting at
			// the left edge.
			movie.set(getWidth(), actor.getHeight());
			movie.setPosition(0, actor.getY());
			movie.addAction(Actions.delay(0.2f, Actions.removeActor()));
			addActor(movie);

			actor.remove();
		}
	}

	private void effect_cross(Point point)
	{
		Actor actor = findActor(Algorithm.point2ActorName(point));
		if (actor != null)
		{
			AppAssets.playSound(AppAssets.sound_effect_clear_row);
			AppAssets.playSound(AppAssets.sound_effect_clear_column);
			// Plays the row and column sweeps through the marker together, each with its own
			// sound.
			Animator movieRow = new Animator("movie_clear_row_d" + Algorithm.map[point.x][point.y] % 10, 3, 1);
			Animator movieCol = new Animator("movie_clear_col_d" + Algorithm.map[point.x][point.y] % 10, 1, 3);
			movieRow.set(getWidth(), actor.getHeight());
			movieCol.set(actor.getWidth(), getHeight());
			movieRow.setPosition(0, actor.getY());
			movieCol.setPosition(actor.getX(), 0);
			movieRow.addAction(Actions.delay(0.2f, Actions.removeActor()));
			movieCol.addAction(Actions.delay(0.2f, Actions.removeActor()));
			addActor(movieRow);
			addActor(movieCol);

			actor.remove();
		}
	}

	private void effect_time_add(Point point)
	{
		Actor actor = findActor(Algorithm.point2ActorName(point));
		if (actor != null)
		{
			AppAssets.playSound(AppAssets.sound_diamond_add_time);
			// Winds timePass back by 2 but never below 0, e.g. 5 becomes 3 and 1 becomes 0.
			GameScreen.timePass = GameScreen.timePass - 2 >= 0 ? GameScreen.timePass - 2 : 0;
			actor.remove();
		}
	}

	private void effect_cool()
	{
		Image image = null;
		// Labels appear as markers run out: 3 left shows label_combo_1, then 2, 1 and 0 show
		// combo_2 to combo_4; higher counts show nothing.
		switch (Algorithm.effectCount)
		{
			case 0:
				image = new Image(AppAssets.label_combo_4);
				break;
			case 1:
				image = new Image(AppAssets.label_combo_3);
				break;
			case 2:
				image = new Image(AppAssets.label_combo_2);
				break;
			case 3:
				image = new Image(AppAssets.label_combo_1);
				break;
		}
		if (image != null)
		{
			image.setPosition(getWidth() / 2 - image.getWidth() / 2, getHeight() / 2);
			// The label fades in over 0.5 s and is removed as soon as the fade ends.
			image.addAction(Actions.sequence(Actions.fadeIn(0.5f), Actions.removeActor()));
			addActor(image);
		}
	}

	@Override
	public void effect_split(Actor actor, Point point)
	{
		// The halves use textures named fruit plus the map value plus 1 or 2, e.g. fruit41 and
		// fruit42 for value 4, and both start centred on the cut actor.
		Image left = new Image(AppAssets.get("fruit" + Algorithm.map[point.x][point.y] + "1"));
		left.setPosition(actor.getX() + actor.getWidth() / 2 - left.getWidth() / 2, actor.getY() + actor.getHeight() / 2 - left.getHeight() / 2);
		// Moving by -200 in x and -250 in y in parallel over 1 s sends the left half diagonally
		// down-left; the right half mirrors it to the right.
		left.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(-200, 0, 1f), Actions.moveBy(0, -250, 1f)), Actions.removeActor()));

		Image right = new Image(AppAssets.get("fruit" + Algorithm.map[point.x][point.y] + "2"));
		right.setPosition(actor.getX() + actor.getWidth() / 2 - right.getWidth() / 2, actor.getY() + actor.getHeight() / 2 - right.getHeight() / 2);
		right.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(200, 0, 1f), Actions.moveBy(0, -250, 1f)), Actions.removeActor()));

		addActor(left);
		addActor(right);
	}

	@Override
	public void effect_move(int x, int y)
	{
		// Swaps the effect values of (x,y) and (x,y+1), so y+1 must be a valid row or the array
		// access throws.
		int effect = Algorithm.effect[x][y];
		Algorithm.effect[x][y] = Algorithm.effect[x][y + 1];
		Algorithm.effect[x][y + 1] = effect;

		// Only the actor named for (x,y+1) is renamed to (x,y) and dropped to that row's y; its x
		// position is left as it was.
		Actor actor = findActor(Algorithm.point2ActorName(new Point(x, y + 1)));
		if (actor != null)
		{
			actor.setName(Algorithm.point2ActorName(new Point(x, y)));
			actor.setY(spaceY * y);
		}
	}

	@Override
	public void effect_clean()
	{
		// Removes every marker and running animation but leaves Algorithm.effect and effectCount
		// as they are; effect_init is what resets those.
		clear();
	}

	@Override
	public void effect_add_actor(Actor actor)
	{
		// Added actors are drawn in this group's coordinates and after, so on top of, the children
		// already present.
		addActor(actor);
	}
}
