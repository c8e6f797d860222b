/*
 * Builds the modal pause dialog: a title, resume, replay and menu buttons, and toggles for sound
 * and music that persist in MyGame.prefs. Each button pulses to 1.5 times its size and back before
 * acting. Resume closes the dialog and sets the game running again; replay and menu close it and
 * switch screens through the shared MyGame; the toggles flip their stored flag and swap their icon
 * without closing the dialog.
 */
package com.telvelin.game.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvelin.game.MyGame;
import com.telvelin.game.screens.GameScreen;
import com.telvelin.game.screens.MenuScreen;
import com.telvelin.game.utils.AppAssets;
import com.telvelin.game.utils.AppConsts;

public class GamePause extends Window
{
	private Image title;
	private Image resume, menu, replay;
	private Image music;
	private Image sound;

	public GamePause(final MyGame game, WindowStyle windowStyle)
	{
		super("pause", windowStyle);

		setWidth(MyGame.WIDTH);
		setHeight(MyGame.HEIGHT);
		setPosition((MyGame.WIDTH - getWidth()) / 2, (MyGame.HEIGHT - getHeight()) / 2);
		setModal(true);

		title = new Image(AppAssets.dialog_pause);

		resume = new Image(new TextureRegionDrawable(new TextureRegion(AppAssets.dialog_button_resume)));
		resume.setOrigin(resume.getWidth() / 2, resume.getHeight() / 2);
		resume.setWidth(96);
		resume.setHeight(48);
		resume.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				AppAssets.playSound(AppAssets.sound_knock);

				// The window closes only after the pulse ends, and then hasWindow and STATE are
				// both reset and the music paused with the game goes on, as with the back key.
				resume.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						GamePause.this.remove();
						GameScreen.hasWindow = false;
						GameScreen.STATE = AppConsts.GAME_RUNNING;
						AppAssets.playMusic(AppAssets.music_menu);
					}
				})));
			}
		});

		replay = new Image(new TextureRegionDrawable(new TextureRegion(AppAssets.dialog_button_replay)));
		replay.setOrigin(replay.getWidth() / 2, replay.getHeight() / 2);
		replay.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				AppAssets.playSound(AppAssets.sound_knock);

				replay.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						// Only the dialog is removed here; retry is set before the game screen is
						// handed to setScreen, and the screen is created on first use.
						GamePause.this.remove();

						if (game.gameScreen == null)
							game.gameScreen = new GameScreen(game);
						GameScreen.retry = true;
						game.setScreen(game.gameScreen);
					}
				})));
			}
		});

		menu = new Image(new TextureRegionDrawable(new TextureRegion(AppAssets.dialog_button_menu)));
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
						GamePause.this.remove();

						// The menu screen is created on first use and reused afterwards.
						if (game.menuScreen == null)
							game.menuScreen = new MenuScreen(game);
						game.setScreen(game.menuScreen);
					}
				})));
			}
		});
		
		final TextureRegionDrawable music_on = new TextureRegionDrawable(new TextureRegion(AppAssets.button_music));
		final TextureRegionDrawable music_off = new TextureRegionDrawable(new TextureRegion(AppAssets.button_music_disabled));
		// The icon follows the stored flag, and music counts as on when the key was never saved.
		music = new Image(MyGame.prefs.getBoolean(AppConsts.MUSIC, true) ? music_on : music_off);
		music.setOrigin(music.getWidth() / 2, music.getHeight() / 2);
		music.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				AppAssets.playSound(AppAssets.sound_knock);

				music.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						// Reads the stored flag when the pulse ends, writes the opposite and swaps
						// the icon to match; flush writes it to storage at once.
						if (MyGame.prefs.getBoolean(AppConsts.MUSIC, true))
						{
							music.setDrawable(music_off);
							MyGame.prefs.putBoolean(AppConsts.MUSIC, false);
						}
						else
						{
							music.setDrawable(music_on);
							MyGame.prefs.putBoolean(AppConsts.MUSIC, true);
						}
						MyGame.prefs.flush();
						
						// playMusic is called after the flush, so it runs with the new setting
						// already stored.
						AppAssets.playMusic(AppAssets.music_menu);
					}
				})));
			}
		});
		
		final TextureRegionDrawable sound_on = new TextureRegionDrawable(new TextureRegion(AppAssets.button_sound));
		final TextureRegionDrawable sound_off = new TextureRegionDrawable(new TextureRegion(AppAssets.button_sound_disabled));
		sound = new Image(MyGame.prefs.getBoolean(AppConsts.SOUND, true) ? sound_on : sound_off);
		sound.setOrigin(sound.getWidth() / 2, sound.getHeight() / 2);
		sound.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				sound.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						// Same flip as the music toggle, applied to the SOUND key and its icon.
						if (MyGame.prefs.getBoolean(AppConsts.SOUND, true))
						{
							sound.setDrawable(sound_off);
							MyGame.prefs.putBoolean(AppConsts.SOUND, false);
						}
						else
						{
							sound.setDrawable(sound_on);
							MyGame.prefs.putBoolean(AppConsts.SOUND, true);
						}
						MyGame.prefs.flush();
						// The knock plays only after the new setting is stored, unlike the other
						// buttons, which play it on click.
						AppAssets.playSound(AppAssets.sound_knock);
					}
				})));
			}
		});

		// The title and the three action buttons each span both table columns; sound and music sit
		// side by side on the last row.
		row();
		add(title).colspan(2);
		row();
		add(resume).colspan(2);
		row();
		add(replay).colspan(2);
		row();
		add(menu).colspan(2);
		
		row();
		add(sound);
		add(music);
	}
}
