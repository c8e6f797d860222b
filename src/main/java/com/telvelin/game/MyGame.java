/*
 * Starts the game by creating the shared asset manager and preference store as static fields, so
 * screens and actors can reach them without a reference, then shows the loading screen; dispose
 * releases the assets and any screen that was built.
 */
package com.telvelin.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.telvelin.game.screens.GameScreen;
import com.telvelin.game.screens.LoadingScreen;
import com.telvelin.game.screens.MenuScreen;
import com.telvelin.game.utils.AppConsts;

public class MyGame extends Game {

	public static float WIDTH = 480;
	public static float HEIGHT = 800;
	public static boolean keepAspectRatio = true;
	public static AssetManager assetManager;
	public static Preferences prefs;

    public LoadingScreen loadingScreen;
	public MenuScreen menuScreen;
	public GameScreen gameScreen;

	@Override
	public void create() {
        assetManager = new AssetManager();
		prefs = Gdx.app.getPreferences(AppConsts.CONFIG);

		// The loading screen is built once and reused if create runs again.
		if (loadingScreen == null) loadingScreen = new LoadingScreen(this);
		setScreen(loadingScreen);
        // Back key presses go to the game instead of closing the app.
        Gdx.input.setCatchBackKey(true);
	}
	
	@Override
	public void dispose() {
        if (assetManager != null) {
            assetManager.dispose();
        }
        if (prefs != null) {
            prefs = null;
        }
        if (loadingScreen != null) loadingScreen.dispose();
		if (menuScreen != null) menuScreen.dispose();
		if (gameScreen != null) gameScreen.dispose();
		super.dispose();
	}
}
