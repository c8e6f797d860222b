/*
 * Builds the modal game-over dialog that fills the screen: a top panel with a rotating sunlight,
 * stars, the final score and a leaderboard button, and beneath it menu and retry buttons. The
 * score digits are filled in afterwards through setScore. Every button first plays a
 * grow-and-shrink pulse and runs its action only when the pulse ends, switching screens through
 * the shared MyGame instance and the static flags of GameScreen.
 */
package com.telvelin.game.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvelin.game.MyGame;
import com.telvelin.game.screens.GameScreen;
import com.telvelin.game.screens.MenuScreen;
import com.telvelin.game.utils.AppAssets;
import com.swarmconnect.Swarm;

public class GameOver extends Window
{
    /**
     * Kept as a field so setScore can change the digits after the dialog is built.
     */
    private ImageNumber score;

    public GameOver(final MyGame game, WindowStyle windowStyle)
    {
        super("over", windowStyle);

        setWidth(MyGame.WIDTH);
        setHeight(MyGame.HEIGHT);
        // With the size equal to the screen, this centring yields (0,0).
        setPosition((MyGame.WIDTH - getWidth()) / 2, (MyGame.HEIGHT - getHeight()) / 2);
        setModal(true);

        Group top = new Group();
        top.setWidth(getWidth());
        top.setHeight(480);

        Image topBg = new Image(AppAssets.dialog_fail);

        Image movie_sunlight = new Image(AppAssets.movie_sunlight);
        movie_sunlight.setWidth(getWidth());
        movie_sunlight.setHeight(getWidth());
        // The square is centred horizontally with its centre on the panel's top edge, so its upper
        // half overhangs the panel.
        movie_sunlight.setPosition(top.getWidth() / 2 - movie_sunlight.getWidth() / 2, top.getHeight() - movie_sunlight.getHeight() / 2);
        // Origin at the centre makes the endless -360 degree turn every 5 s spin the image in
        // place instead of around its corner.
        movie_sunlight.setOrigin(movie_sunlight.getWidth() / 2, movie_sunlight.getHeight() / 2);
        movie_sunlight.addAction(Actions.forever(Actions.rotateBy(-360, 5)));

        Image dialog_fail_stars = new Image(AppAssets.dialog_fail_stars);
        dialog_fail_stars.setPosition(top.getWidth() / 2 - dialog_fail_stars.getWidth() / 2, top.getHeight() - dialog_fail_stars.getHeight() / 2);

        score = new ImageNumber(AppAssets.number25);
        score.setPosition(top.getWidth() / 2 - score.getWidth() / 2, top.getHeight() / 2 - score.getHeight() / 2);

        final Image leaderboard = new Image(AppAssets.button_leaderboard);
        // Fixed 80 units above the panel's bottom, centred horizontally.
        leaderboard.setPosition(top.getWidth() / 2 - leaderboard.getWidth() / 2, 80);
        leaderboard.setOrigin(leaderboard.getWidth() / 2, leaderboard.getHeight() / 2);
        leaderboard.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                AppAssets.playSound(AppAssets.sound_knock);

                // Scaling to 1.5 and back takes 0.4 s around the centre origin; the leaderboards
                // open only after it finishes.
                leaderboard.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Swarm.showLeaderboards();
                    }
                })));
            }
        });

        top.addActor(topBg);
        top.addActor(movie_sunlight);
        top.addActor(dialog_fail_stars);
        top.addActor(score);
        top.addActor(leaderboard);

        final Button menu = new Button(new TextureRegionDrawable(new TextureRegion(AppAssets.dialog_button_menu)));
        menu.setOrigin(menu.getWidth() / 2, menu.getHeight() / 2);
        menu.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                AppAssets.playSound(AppAssets.sound_knock);

                menu.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The menu screen is created on first use and reused afterwards.
                        if (game.menuScreen == null)
                            game.menuScreen = new MenuScreen(game);
                        game.setScreen(game.menuScreen);
                    }
                })));
            }
        });
        final Button retry = new Button(new TextureRegionDrawable(new TextureRegion(AppAssets.dialog_button_replay)));
        retry.setOrigin(retry.getWidth() / 2, retry.getHeight() / 2);
        retry.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Unlike the other buttons, retry plays its knock when the pulse ends rather than
                // on click.
                retry.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        AppAssets.playSound(AppAssets.sound_knock);

                        // The window is removed and hasWindow cleared before the switch, and retry
                        // is set before setScreen is called.
                        GameOver.this.remove();
                        GameScreen.hasWindow = false;
                        if (game.gameScreen == null)
                            game.gameScreen = new GameScreen(game);

                        GameScreen.retry = true;
                        game.setScreen(game.gameScreen);
                    }
                })));
            }
        });

        // The panel spans both columns of the window's table; menu and retry share the row below
        // it.
        row();
        add(top).colspan(2);
        row();
        add(menu);
        add(retry);
    }

    public void setScore(int i)
    {
        score.setValue(i);
    }
}
