/*
 * Builds and runs the main menu on a scene2d stage: a background, three difficulty buttons that
 * start a new game, music and sound toggles kept in preferences, a store-rating button and a
 * leaderboard button. Every button plays the same bounce, scaling to 1.5 and back in 0.2 s each,
 * and acts only when that bounce ends. show builds the actors, the quit dialog and the input
 * routing. render places the buttons above the ad banner every frame, then acts and draws the
 * stage. The back key goes through keyDown to quit, which opens or closes the dialog and records
 * which in the static hasdialog flag.
 */
package com.telvelin.game.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvelin.fruitsblast2.MyActivity;
import com.telvelin.game.MyGame;
import com.telvelin.game.actors.GameQuit;
import com.telvelin.game.utils.Algorithm;
import com.telvelin.game.utils.AppAssets;
import com.telvelin.game.utils.AppConsts;
import com.swarmconnect.Swarm;

/**
 * Birçok özelliğin olduğu başlangıç ekranı. Bu ekran, dokunma işleyicilerine sahiptir
 * Çıkış diyaloğunu hazırlıyor ve açıyor
 */
public class MenuScreen extends AbstractScreen {
    /**
     * Çıkış iletişim durumu
     */
    public static boolean hasdialog = false;

    /**
     * Oyun çıkış iletişim Kutusu
     */
    private Window gameQuit;

    /**
     * Zorluk düğmeleri
     */
    private Image easy, medium, hard;

    /**
     * Müzik, ses ve beğen düğmeleri
     */
    private Image music, sound, rate;

    /**
     * Where render last placed the rate button (0 for a new one); what its bob has moved since
     * is kept
     */
    private float rateY;

    /**
     * Font of the quit dialog's style, made once for the screen's shows and released with it
     */
    private final BitmapFont font = new BitmapFont();

    /**
     * Liderliği göstermek için
     */
    private Image leaderboard;

    /**
     * @param game {@link com.telvelin.game.MyGame}
     */
    public MenuScreen(MyGame game) {
        // The stage used throughout is inherited from the superclass, not declared here.
        super(game);
    }

    /**
     * Rebuilds every actor, the quit dialog and the input routing on each show. New images start
     * at 0,0 and get their real places only in render.
     */
    @Override
    public void show() {
        // düğmeleri oluşturuyoruz ve eylemlerini belirtiyoruz
        Image bg = new Image(AppAssets.bg_menu_level);
        // The background is on the stage before any button, so it is drawn beneath them.
        stage.addActor(bg);

        // müzik Etkin durumu
        final TextureRegionDrawable music_on = new TextureRegionDrawable(new TextureRegion(AppAssets.button_music));
        // müzik devre dışı durum
        final TextureRegionDrawable music_off = new TextureRegionDrawable(new TextureRegion(AppAssets.button_music_disabled));

        // duruma göre görüntü seçiyoruz
        music = new Image(MyGame.prefs.getBoolean(AppConsts.MUSIC, true) ? music_on : music_off);
        // A centred origin makes the bounce scale around the middle instead of the lower-left
        // corner.
        music.setOrigin(music.getWidth() / 2, music.getHeight() / 2);
        music.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Eylem ve ses
                AppAssets.playSound(AppAssets.sound_knock);
                // The toggle sits inside Actions.run, so it happens only after the 0.4 s bounce.
                // Rapid clicks start separate sequences, and each one flips the flag once when it
                // ends.
                music.addAction(Actions.sequence(
                        Actions.scaleTo(1.5f, 1.5f, 0.2f),
                        Actions.scaleTo(1, 1, 0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                // The face and the stored value both come from a fresh read of the
                                // flag. A stored true, or a missing key, becomes false with the
                                // off face, and false becomes true with the on face.
                                if (MyGame.prefs.getBoolean(AppConsts.MUSIC, true)) {
                                    music.setDrawable(music_off);
                                    MyGame.prefs.putBoolean(AppConsts.MUSIC, false);
                                } else {
                                    music.setDrawable(music_on);
                                    MyGame.prefs.putBoolean(AppConsts.MUSIC, true);
                                }

                                // flush persists the change before playMusic is called, and
                                // playMusic is called whichever way the flag went.
                                MyGame.prefs.flush();
                                AppAssets.playMusic(AppAssets.music_menu);
                            }
                        })));
            }
        });

        // ses Etkin durumu
        final TextureRegionDrawable sound_on = new TextureRegionDrawable(new TextureRegion(AppAssets.button_sound));
        // ses devre dışı durum
        final TextureRegionDrawable sound_off = new TextureRegionDrawable(new TextureRegion(AppAssets.button_sound_disabled));

        // duruma göre görüntü seçiyoruz
        sound = new Image(MyGame.prefs.getBoolean(AppConsts.SOUND, true) ? sound_on : sound_off);
        sound.setOrigin(sound.getWidth() / 2, sound.getHeight() / 2);

        sound.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                sound.addAction(Actions.sequence(
                        Actions.scaleTo(1.5f, 1.5f, 0.2f),
                        Actions.scaleTo(1, 1, 0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (MyGame.prefs.getBoolean(AppConsts.SOUND, true)) {
                                    sound.setDrawable(sound_off);
                                    MyGame.prefs.putBoolean(AppConsts.SOUND, false);
                                } else {
                                    sound.setDrawable(sound_on);
                                    MyGame.prefs.putBoolean(AppConsts.SOUND, true);
                                }

                                MyGame.prefs.flush();
                                // Unlike the other buttons, this one plays no knock on click. The
                                // knock comes here, after the new sound flag has been stored and
                                // flushed.
                                AppAssets.playSound(AppAssets.sound_knock);
                            }
                        })));
            }
        });

        // işte uygulama derecelendirme
        rate = new Image(AppAssets.button_rate);
        rateY = 0;
        rate.setOrigin(rate.getWidth() / 2, rate.getHeight() / 2);
        rate.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                AppAssets.playSound(AppAssets.sound_knock);
                rate.addAction(Actions.sequence(
                        Actions.scaleTo(1.5f, 1.5f, 0.2f),
                        Actions.scaleTo(1, 1, 0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The market URI opens the store app's page for this package.
                                    // If no activity handles it, the catch retries with the web
                                    // page for the same id, and that second start has no further
                                    // fallback.
                                    MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MyActivity.context.getPackageName())));
                                } catch (ActivityNotFoundException e) {
                                    MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MyActivity.context.getPackageName())));
                                }
                            }
                        })));
            }
        });
        // The button bobs forever: 300 units up over 2 s, then 300 down over 2 s, for no net move
        // per 4 s cycle. render keeps the bob's current offset on top of the base place.
        rate.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, 300, 2),
                Actions.moveBy(0, -300, 2)
        )));

        // kolay oyun düğmesi
        easy = new Image(new TextureRegionDrawable(new TextureRegion(AppAssets.button_level1)));
        easy.setOrigin(easy.getWidth() / 2, easy.getHeight() / 2);
        easy.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                AppAssets.playSound(AppAssets.sound_knock);
                easy.addAction(Actions.sequence(
                        Actions.scaleTo(1.5f, 1.5f, 0.2f),
                        Actions.scaleTo(1, 1, 0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // The game screen is made once and reused for every difficulty;
                                // only the static fields set below change between games.
                                if (game.gameScreen == null)
                                    game.gameScreen = new GameScreen(game);
                                // kolay bir oyun
                                GameScreen.gameType = AppConsts.GAME_EASY;
                                // Score and level are static on GameScreen, so each new game
                                // zeroes them here, or the previous run's values would carry over.
                                GameScreen.score = 0;
                                GameScreen.level = 1;
                                // blok oyun alanını başlatma
                                Algorithm.init(6, 6);
                                // Algorithm.init has already replaced map and effect with zeroed
                                // 6×6 arrays. In libGDX, setScreen calls the game screen's show,
                                // so that screen starts on the new grid size.
                                game.setScreen(game.gameScreen);
                            }
                        })));
            }
        });

        // orta düzeyde bir oyun düğmesi düğmesi
        medium = new Image(new TextureRegionDrawable(new TextureRegion(AppAssets.button_level2)));
        medium.setOrigin(medium.getWidth() / 2, medium.getHeight() / 2);
        medium.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                AppAssets.playSound(AppAssets.sound_knock);
                medium.addAction(Actions.sequence(
                        Actions.scaleTo(1.5f, 1.5f, 0.2f),
                        Actions.scaleTo(1, 1, 0.2f),
                        Actions.run(new Runnable() {

                            @Override
                            public void run() {
                                if (game.gameScreen == null)
                                    game.gameScreen = new GameScreen(game);
                                // medium game
                                GameScreen.gameType = AppConsts.GAME_MEDIUM;
                                GameScreen.score = 0;
                                GameScreen.level = 1;
                                // initialise the block game area
                                Algorithm.init(7, 7);
                                // Same path as easy, with a 7×7 grid.
                                game.setScreen(game.gameScreen);
                            }
                        })));
            }
        });

        // hard game button action
        hard = new Image(new TextureRegionDrawable(new TextureRegion(AppAssets.button_level3)));
        hard.setOrigin(hard.getWidth() / 2, hard.getHeight() / 2);
        hard.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                AppAssets.playSound(AppAssets.sound_knock);
                hard.addAction(Actions.sequence(
                        Actions.scaleTo(1.5f, 1.5f, 0.2f),
                        Actions.scaleTo(1, 1, 0.2f),
                        Actions.run(new Runnable() {

                            @Override
                            public void run() {
                                if (game.gameScreen == null)
                                    game.gameScreen = new GameScreen(game);
                                // hard game
                                GameScreen.gameType = AppConsts.GAME_HARD;
                                GameScreen.score = 0;
                                GameScreen.level = 1;
                                // initialise the block game area
                                Algorithm.init(8, 8);
                                // Same path with an 8×8 grid, so the three difficulties differ
                                // only in gameType and grid size.
                                game.setScreen(game.gameScreen);
                            }
                        })));
            }
        });

        //programıyla en yüksek puan düğmesini göster
        leaderboard = new Image(AppAssets.button_leaderboard);
        leaderboard.setOrigin(leaderboard.getWidth() / 2, leaderboard.getHeight() / 2);
        leaderboard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AppAssets.playSound(AppAssets.sound_knock);
                leaderboard.addAction(Actions.sequence(
                        Actions.scaleTo(1.5f, 1.5f, 0.2f),
                        Actions.scaleTo(1, 1, 0.2f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Opens Swarm's leaderboard view once the bounce finishes.
                        Swarm.showLeaderboards();
                    }
                })
                ));
            }
        });

        // new Color() has all components at zero, so the window's title colour is transparent
        // black. The font field is shared across shows, so showing the menu again makes no new
        // font.
        Window.WindowStyle style = new Window.WindowStyle(font, new Color(), new TextureRegionDrawable(new TextureRegion(AppAssets.quit_ad_dialog_bg)));
        // A new dialog is built on each show, but only quit puts it on the stage.
        gameQuit = new GameQuit(game, style);
        hasdialog = false;


        // Sahneye tüm butonları ekliyoruz
        stage.addActor(bg);
        // Actors are drawn in the order they are added. The buttons sit above the background, and
        // the dialog that quit adds later lands on top of all of them.
        stage.addActor(easy);
        stage.addActor(medium);
        stage.addActor(hard);
        stage.addActor(rate);
        stage.addActor(music);
        stage.addActor(sound);
        stage.addActor(leaderboard);

        // çıkış diyaloğunun durumu için giriş işlemcisi ekliyoruz
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // The screen comes first in the multiplexer, so keyDown sees the back key before the stage
        // does. keyDown returns false, so the event then reaches the stage too.
        inputMultiplexer.addProcessor(this);
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);

        //çiklıstan sonra müzik çalınacak
        AppAssets.playMusic(AppAssets.music_menu);
    }

    /**
     * The layout is redone every frame from the banner view's current height, before stage.act, so
     * the positions follow that height whenever it changes.
     */
    @Override
    public void render(float delta) {
        // ekranı siyah ile temizler
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // konum düğmeleri
        hard.setPosition(MyGame.WIDTH / 2.0f - hard.getWidth() / 2, MyActivity.adView.getHeight() + 80);
        medium.setPosition(MyGame.WIDTH / 2.0f - medium.getWidth() / 2, hard.getTop());
        easy.setPosition(MyGame.WIDTH / 2.0f - easy.getWidth() / 2, medium.getTop());
        // Music shares hard's base height, at the right edge 10 units in.
        music.setPosition(MyGame.WIDTH - music.getWidth() - 10, MyActivity.adView.getHeight() + 80);
        // sound and rate each sit 10 px above the button below them, so they must be set after
        // music and sound respectively; rate keeps its bob on top of that place.
        sound.setPosition(MyGame.WIDTH - sound.getWidth() - 10, music.getTop() + 10);
        // Suppose sound's top plus 10 was 500 last frame and the bob has risen 150, so getY is
        // 650. Subtracting rateY (500) leaves the offset 150, and if the base moves to 520 the
        // button goes to 670, keeping its bob. On the first frame getY and rateY are both 0, so
        // the button starts at the base.
        rate.setPosition(MyGame.WIDTH - rate.getWidth() - 10, rate.getY() - rateY + sound.getTop() + 10);
        rateY = sound.getTop() + 10;
        // The leaderboard button sits at the left edge, 20 units above the stacked buttons' base.
        leaderboard.setPosition(0, MyActivity.adView.getHeight() + 100);

        // act runs after positioning, so this frame's bob step is added to the places just set.
        stage.act();
        stage.draw();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Only BACK is handled. keyDown returns false for every key, so the stage still receives
        // each one.
        if (keycode == Input.Keys.BACK) {
            quit();
        }
        return false;
    }

    @Override
    public void dispose() {
        // Only the stage and the dialog font are released here; the textures belong to AppAssets.
        font.dispose();
        stage.dispose();
    }

    /**
     * Çıkış diyaloğu işleyici. Kendisinden diyalog kapatır
     * iletişim ebeveyninden ve reklamı ve menü müziğini başlatır veya durdurur
     */
    private void quit() {
        // hasdialog is static, so show() resets it with each new dialog. A second back press closes
        // the dialog and restores the banner and the menu music.
        if (!hasdialog) {
            // While the dialog is open, the banner is hidden and the menu music paused. Adding
            // gameQuit last puts it above every button.
            MyActivity.showAdBanner(false);
            AppAssets.pauseMusic(AppAssets.music_menu);
            stage.addActor(gameQuit);
            hasdialog = true;
        } else {
            MyActivity.showAdBanner(true);
            AppAssets.playMusic(AppAssets.music_menu);
            // remove detaches the same dialog from the stage, so the next back press can add it
            // again.
            gameQuit.remove();
            hasdialog = false;
        }
    }
}
