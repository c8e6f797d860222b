package com.telvelin.game.screens;

import com.telvelin.game.MyGame;
import com.telvelin.game.utils.AppAssets;

/**
 * First screen: queues every asset, lets the manager load them over the frames, then shows the
 * menu.
 */
public class LoadingScreen extends AbstractScreen {

	public LoadingScreen(MyGame game) {
		super(game);
	}

	@Override
	public void show() {
		AppAssets.load();
	}

	@Override
	public void render(float delta) {
		if (MyGame.assetManager.update()) {
			AppAssets.init();
			if (game.menuScreen == null)
				game.menuScreen = new MenuScreen(game);
			game.setScreen(game.menuScreen);
		}
	}
}
