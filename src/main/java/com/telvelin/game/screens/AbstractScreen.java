package com.telvelin.game.screens;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.telvelin.game.MyGame;

/**
 * Base of the screens: a stage laid out for MyGame.WIDTH x MyGame.HEIGHT, and the input processor
 * that the screens put in front of it for their keys. Each show() builds its actors anew, so
 * hide() empties the stage.
 */
public abstract class AbstractScreen extends InputAdapter implements Screen {

	protected MyGame game;
	protected Stage stage;

	public AbstractScreen(MyGame game) {
		this.game = game;
		stage = new Stage(MyGame.keepAspectRatio ? new FitViewport(MyGame.WIDTH, MyGame.HEIGHT)
				: new StretchViewport(MyGame.WIDTH, MyGame.HEIGHT));
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void hide() {
		stage.clear();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
