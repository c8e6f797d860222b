/*
 * Runs the fruit board: it fills a 448 by 442 area with fruit images taken from the shared
 * Algorithm.map grid, and each tap asks Algorithm for the group around the tapped cell. A group of
 * two or more is removed and scored, the fruits above fall into the gaps, and empty cells refill
 * with random fruit, while a lone fruit counts as an error. Board and selection state live in
 * static fields of Algorithm and score and time in GameScreen, and overlay effects are passed to
 * the static effectListener only when it is set.
 */
package com.telvelin.game.actors;

import android.graphics.Point;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telvelin.game.MyGame;
import com.telvelin.game.screens.GameScreen;
import com.telvelin.game.utils.Algorithm;
import com.telvelin.game.utils.AppAssets;

import java.util.Random;

public class Candys extends Group {

    float spaceX, spaceY;
    private int combo;
    public static EffectListener effectListener;

    public Candys() {
        setPosition(16, 72);
        setHeight(442); setWidth(448);
        // This is the cell pitch: with xCount 8 each column is 448 / 8 = 56 units wide.
        spaceX = getWidth() / Algorithm.xCount;
        spaceY = getHeight() / Algorithm.yCount;
        combo = 0;
        load(0);
    }

    private void load(int effect) {
        // Effects for the old board are cleaned before its actors are removed, and effect_init
        // runs only after the new map is filled.
        if (effectListener != null) effectListener.effect_clean();
        clear();
        Algorithm.initMap();
        for (int x = 0; x < Algorithm.map.length; x++) {
            for (int y = 0; y < Algorithm.map[x].length; y++) {
                int index = Algorithm.map[x][y];
                if (index > 0) {
                    addIcon(x, y, index, effect);
                }
            }
        }
        if (effectListener != null) effectListener.effect_init();
    }

    private void addIcon(int x, int y, int index, int effect) {
        Image icon = new Image(AppAssets.get("fruit" + index));
        // Icons shrink as the grid widens; any other count keeps the image's own size.
        if (Algorithm.xCount == 6) {
            icon.setWidth(72); icon.setHeight(72);
        }
        if (Algorithm.xCount == 7) {
            icon.setWidth(60); icon.setHeight(60);
        }
        if (Algorithm.xCount == 8) {
            icon.setWidth(52); icon.setHeight(52);
        }
        // The icon starts one screen height above its cell so that effect 0 can slide it down into
        // place.
        icon.setPosition(spaceX * x, spaceY * y + MyGame.HEIGHT);
        // The name encodes the cell, and findActor and actor2Point depend on it matching
        // Algorithm.map.
        icon.setName(Algorithm.point2ActorName(new Point(x, y)));
        icon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AppAssets.playSound(AppAssets.sound_diamond_select);
                // Both selection lists are reset on every tap, so a group is computed only from
                // this cell.
                Algorithm.select.clear(); Algorithm.selected.clear();
                Actor actor = event.getListenerActor();
                Algorithm.select.add(actor2Point(actor));
                Algorithm.select();
                // A miss resets the combo chain, and the error mark appears only when exactly one
                // fruit was selected.
                if (Algorithm.selected.size() > 1) {
                    effect_select();
                    Algorithm.effect_select();
                    action();
                }else {
                    combo = 0;
                    if (Algorithm.selected.size() == 1)
                    effect_error(Algorithm.selected.get(0));
                }
                // When Algorithm.die returns true, the whole board is rebuilt with the spinning
                // effect.
                if (Algorithm.die()) {
                    AppAssets.playSound(AppAssets.sound_diamond_list_more);
                    load(1);
                }
            }
        });
        if (effect == 0)
        icon.addAction(Actions.moveTo(spaceX * x, spaceY * y, 0.2f));
        // Effect 1 places the icon straight in its cell and spins it twice, at 0.2 seconds per
        // turn.
        if (effect == 1) {
            icon.setPosition(spaceX * x, spaceY * y);
            icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
            icon.addAction(Actions.repeat(2, Actions.rotateBy(-360, 0.2f)));
        }
        addActor(icon);
    }

    private void action() {
        AppAssets.playSound(AppAssets.sound_diamond_pre_destroy);
        // combo rises by one for each successful tap in a row and is the number of points per
        // fruit, so a third chained clear of 5 fruits adds 15 to both scores.
        combo++;
        effect_combo(combo);
        for (Point point : Algorithm.selected) {
            Actor actor = findActor(Algorithm.point2ActorName(point));
            // Fruits still animating are skipped, so they stay both on the board and in the map.
            if (actor != null && actor.getActions().size <= 0) {
                if (effectListener != null) effectListener.effect_split(actor, point);
                effect_score(actor, combo);
                if (effectListener != null) effectListener.effect_show(point);
                actor.remove();
                Algorithm.map[point.x][point.y] = 0;
                GameScreen.score += combo; GameScreen.score_level += combo;
            }
        }
        if (Algorithm.effectCount <= 0) {
            AppAssets.playSound(AppAssets.sound_combo_more);
            if (effectListener != null) effectListener.effect_init();
        }
        // clearY counts the removed cells in each column; clearing (2,3), (2,4) and (5,0) gives
        // clearY[2] = 2 and clearY[5] = 1.
        int clearY[] = new int[Algorithm.xCount];
        for (int i = 0; i < Algorithm.xCount; i++) {
            for (Point point : Algorithm.selected) {
                if (point.x == i) {
                    clearY[i]++;
                }
            }
        }
        // Gravity: each pass walks up the column and swaps an empty cell with the filled cell
        // above it, and the pass repeats once per cleared cell, so [0,0,a,b] becomes [0,a,b,0] and
        // then [a,b,0,0].
        for (int i = 0; i < clearY.length; i++) {
            if (clearY[i] > 0) {
                for (int k = 0; k < clearY[i]; k++)
                for (int j = 0; j < Algorithm.yCount - 1; j++) {
                    if (Algorithm.map[i][j] == 0 && Algorithm.map[i][j + 1] != 0) {
                        int tmp = Algorithm.map[i][j];
                        Algorithm.map[i][j] = Algorithm.map[i][j + 1];
                        Algorithm.map[i][j + 1] = tmp;
                        Actor actor = findActor(Algorithm.point2ActorName(new Point(i, j + 1)));
                        actor.setName(Algorithm.point2ActorName(new Point(i, j)));
                        // A fruit still dropping in would slide on to its old cell, so it stops here.
                        actor.clearActions();
                        actor.setY(spaceY * j);
                        // An effect that sits on the moved fruit follows it through effect_move.
                        if (Algorithm.effect[i][j + 1] > 0) {
                            if (effectListener != null) effectListener.effect_move(i, j);
                        }
                    }
                }
            }
        }
        // Cells left empty at the top get a random fruit from 1 to 7 and use effect 0, so the new
        // fruit drops in from above.
        Random random = new Random();
        for (int i = 0; i < Algorithm.xCount; i++)
        for (int j = 0; j < Algorithm.yCount; j++) {
            if (Algorithm.map[i][j] == 0) {
                Algorithm.map[i][j] = random.nextInt(7) + 1;
                addIcon(i, j, Algorithm.map[i][j], 0);
            }
        }
    }

    private void effect_select() {
        for (Point point : Algorithm.selected) {
            Actor actor = findActor(Algorithm.point2ActorName(point));
            if (actor != null) {
                Image effect = new Image(AppAssets.movie_f1);
                effect.setTouchable(Touchable.disabled);
                effect.setPosition(actor.getX() + actor.getWidth() / 2 - effect.getWidth() / 2, actor.getY() + actor.getHeight() / 2 - effect.getHeight() / 2);
                effect.addAction(Actions.delay(0.1f, Actions.removeActor()));
                if (effectListener != null) effectListener.effect_add_actor(effect);
            }
        }
    }

    private void effect_combo(int combo) {
        AppAssets.playSoundCombo(combo);
        Combo effect = new Combo(combo);
        // Every tenth combo from 30 onward (30, 40, 50) gets the blitz sound and a spin at the
        // board centre before it rises 300 and fades; other combos start at the board top and rise
        // 200 while fading over 2 seconds.
        if (combo >= 30 && combo % 10 == 0) {
            AppAssets.playSound(AppAssets.sound_blitz);
            effect.setPosition(getWidth() / 2 - effect.getWidth() / 2, getHeight() / 2);
            effect.setOrigin(effect.getWidth() / 2, effect.getHeight() / 2);
            effect.addAction(Actions.sequence(Actions.rotateBy(-360, 1), Actions.parallel(Actions.fadeOut(2), Actions.moveBy(0, 300, 2)), Actions.removeActor()));
        }else {
            effect.setPosition(getWidth() / 2 - effect.getWidth() / 2, getHeight());
            effect.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(2), Actions.moveBy(0, 200, 2)), Actions.removeActor()));
        }
        if (effectListener != null) effectListener.effect_add_actor(effect);
    }

    private void effect_score(Actor actor, int value) {
        // The score number flies from the removed fruit to (90, 550) when the height is 800,
        // taking one second.
        float x = 90;
        float y = MyGame.HEIGHT - 250;
        ImageNumber effect = new ImageNumber(AppAssets.number21);
        effect.setValue(value);
        effect.setPosition(actor.getX() + actor.getWidth() / 2 - effect.getWidth() / 2, actor.getY() + actor.getHeight() / 2 - effect.getHeight() / 2);
        effect.addAction(Actions.sequence(Actions.moveTo(x, y, 1.f), Actions.removeActor()));
        if (effectListener != null) effectListener.effect_add_actor(effect);
    }

    private void effect_error(Point point) {
        Actor actor = findActor(Algorithm.point2ActorName(point));
        if (actor != null) {
            // Each lone-fruit tap adds one to GameScreen.timePass.
            GameScreen.timePass += 1;
            Image effect = new Image(AppAssets.pic_touch_error);
            effect.setTouchable(Touchable.disabled);
            effect.setPosition(actor.getX() + actor.getWidth() / 2 - effect.getWidth() / 2, actor.getY() + actor.getHeight() / 2 - effect.getHeight() / 2);
            effect.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(2), Actions.moveBy(0, 150, 2)), Actions.removeActor()));
            if (effectListener != null) effectListener.effect_add_actor(effect);
        }
    }

    private Point actor2Point(Actor actor) {
        // Each coordinate is read from a single character of the name: x from the first and y from
        // the second.
        int x = Integer.parseInt(actor.getName().substring(0, 1));
        int y = Integer.parseInt(actor.getName().substring(1, 2));
        return new Point(x, y);
    }

    /**
     * These are the callbacks through which the board hands effect actors and effect-state changes
     * to its owner.
     */
    public interface EffectListener {
        void effect_move(int x, int y);
        void effect_show(Point point);
        void effect_split(Actor target, Point point);
        void effect_add_actor(Actor actor);
        void effect_init();
        void effect_clean();
    }
}
