/*
 * Runs one level of the timed game. show() builds the stage with score panels, board, effects and
 * timer bar, then works out the level's target from static fields that persist between shows.
 * render() acts on the static STATE: while running it moves the timer flag over 120 seconds and
 * checks the score against the target. When time runs out it either schedules the next level or
 * switches to game over. The pause and game-over windows are guarded by hasWindow, so each is
 * added once rather than every frame.
 */
package com.telvelin.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvelin.fruitsblast2.MyActivity;
import com.telvelin.game.MyGame;
import com.telvelin.game.actors.Candys;
import com.telvelin.game.actors.Effects;
import com.telvelin.game.actors.GameOver;
import com.telvelin.game.actors.GamePause;
import com.telvelin.game.actors.ImageNumber;
import com.telvelin.game.utils.AppAssets;
import com.telvelin.game.utils.AppConsts;
import com.telvelin.game.utils.SwarmConsts;

public class GameScreen extends AbstractScreen{

	/**
	 * These are static so they survive the screen being shown again for the next level or a retry.
	 */
	public static int level = 0;
	public static int score = 0;
	public static int score_level = 0;
	public static int target = 0;
	
	public static boolean retry = false;
	
	//当前游戏关卡类型
	public static int gameType = 0;
	/**
	 * 游戏状态
	 * 0 正常
	 * 1 暂停
	 * 3 时间到
	 */
	public static int STATE = AppConsts.GAME_RUNNING;
	
	/**
	 * True while the pause or game-over window is on the stage; it stops render() from adding a
	 * window again each frame.
	 */
	public static boolean hasWindow = false;

	private Candys candys;
	private Effects effects;
	
	private Image panel_time_left_bar;
	private Image panel_time_left_flag;
	
	private Image label_effect_nextlevel;
	
	private Image label_timeover;
	
	private ImageNumber number_score;
	private ImageNumber number_target;
	private ImageNumber number_max;
	private ImageNumber number_level;
	
	
	protected Window gamePause;
	protected GameOver gameOver;
	// Font of the windows' style, made once for the screen's shows and released with it.
	private final BitmapFont font = new BitmapFont();
	
	/**
	 * Set the first time the target is reached in a level, so the celebration plays only once.
	 */
	private boolean pass = false;
	private int time;
	/**
	 * Seconds elapsed in the current level; it advances only while running, so pausing freezes the
	 * timer.
	 */
	public static float timePass;
	private boolean timeTip = false; 
	public GameScreen(MyGame game) {
		super(game);
	}

	@Override
	public void show() {
		candys = new Candys();
		
		effects = new Effects();

        Image panel_game = new Image(AppAssets.panel_game);
        
        final Image panel_up = new Image(AppAssets.panel_up);
        
        number_max = new ImageNumber(AppAssets.number24);
        number_max.setWidth(100);
        number_max.setHeight(50);
        number_max.setPosition(110, MyGame.HEIGHT-110);
        number_max.setValue(SwarmConsts.getBestScore());
        
        number_score = new ImageNumber(AppAssets.number21);
        number_score.setWidth(122);
        number_score.setHeight(40);
        number_score.setPosition(30, MyGame.HEIGHT-42-154);
        
        number_level = new ImageNumber(AppAssets.number22);
        number_level.setWidth(122);
        number_level.setHeight(40);
        number_level.setPosition(179, MyGame.HEIGHT-42-154);
        
        number_target = new ImageNumber(AppAssets.number23);
        number_target.setWidth(122);
        number_target.setHeight(40);
        number_target.setPosition(326, MyGame.HEIGHT-42-154);
        
        label_effect_nextlevel = new Image(AppAssets.label_effect_nextlevel);
        label_effect_nextlevel.setPosition(MyGame.WIDTH/2f-label_effect_nextlevel.getWidth()/2, candys.getHeight()/2);
        label_effect_nextlevel.setTouchable(Touchable.disabled);
        label_effect_nextlevel.setVisible(false);
        
        label_timeover = new Image(AppAssets.label_timeover);
        label_timeover.setPosition(MyGame.WIDTH/2f-label_timeover.getWidth()/2, candys.getHeight()/2);
        label_timeover.setTouchable(Touchable.disabled);
        label_timeover.setVisible(false);
        
        panel_up.setPosition(0, MyGame.HEIGHT - panel_up.getHeight());
        
		final Image button_pause = new Image(new TextureRegionDrawable(new TextureRegion(AppAssets.button_pause)));
		button_pause.setPosition(MyGame.WIDTH-button_pause.getWidth()-35, MyGame.HEIGHT-button_pause.getHeight()/2-88);
		button_pause.setOrigin(button_pause.getWidth()/2, button_pause.getHeight()/2);
		button_pause.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				AppAssets.playSound(AppAssets.sound_knock);
				// STATE changes only after the 0.4 second bounce finishes, so the pause window
				// appears once the animation ends.
				button_pause.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1, 1, 0.2f),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								STATE = AppConsts.GAME_PAUSED;
							}
						})));
			};
		});
        
        panel_time_left_bar = new Image(AppAssets.panel_time_left_bar);
        panel_time_left_bar.setPosition(MyGame.WIDTH/2f-panel_time_left_bar.getWidth()/2, MyGame.HEIGHT-panel_time_left_bar.getHeight()/2-218);
        panel_time_left_flag = new Image(AppAssets.panel_time_left_flag);
        // Only y is set here; render() sets x from the time left.
        panel_time_left_flag.setY(MyGame.HEIGHT-panel_time_left_flag.getHeight()/2-218);
        
		Window.WindowStyle stylePause = new Window.WindowStyle(font, new Color(), new TextureRegionDrawable(new TextureRegion(AppAssets.dialog_window)));
		gamePause = new GamePause(game, stylePause);
		gameOver = new GameOver(game, stylePause);
        stage.addActor(panel_game);
        stage.addActor(panel_up);
        stage.addActor(button_pause);
        
        stage.addActor(number_max);
        stage.addActor(number_score);
        stage.addActor(number_level);
        stage.addActor(number_target);
        
        stage.addActor(panel_time_left_bar);
        stage.addActor(panel_time_left_flag);
        
        stage.addActor(candys);
        stage.addActor(effects);
        
        stage.addActor(label_effect_nextlevel);
        stage.addActor(label_timeover);
        
        // This screen sees input before the stage, and keyDown returns false so the stage still
        // receives the key.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		inputMultiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(inputMultiplexer);
		
		// A level of 0 means no level has started yet.
		if(level==0)
			level = 1;
		// A full-screen ad is shown on even levels.
		if(level%2==0){
			MyActivity.showAdFull();
		}
		// Level 1 resets the score. A retry takes back score_level and keeps the old target; it is
		// used up on any level, so it never carries over to the next one.
		// Otherwise, with integer math, level 2 and score 1200 give 1200 + 121200/200 = 1806.
		if(level==1){
			score = 0;
			target = 1000;
		} else if(retry){
			score -= score_level;
		} else {
			target = score + (score*101) / (level*100);
		}
		retry = false;
		score_level = 0;
		number_level.setValue(level);
		
		hasWindow = false;  	
		pass = false;
		timeTip = false;
		// A level lasts 120 seconds.
		time = 120;
		timePass = 0;
		number_target.setValue(target);
		
		
		STATE = AppConsts.GAME_RUNNING;
		
		AppAssets.playSound(AppAssets.sound_button_start);
	}
	
	@Override
    public void render (float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        switch(STATE){
        case AppConsts.GAME_RUNNING:
        	
			number_score.setValue(score);
			timePass  += delta;
			float leave = time - timePass;
			if(leave>0){
				// The flag's x scales with the time left: with 60 of 120 seconds left it sits at
				// half the bar's width, and it reaches 0 at timeout.
				panel_time_left_flag.setX((panel_time_left_bar.getWidth() * (leave))/time);
				// time/leave truncates to 4 while leave is in (24, 30], so the warning sounds once
				// when about 30 seconds remain.
				if(!timeTip && (int)(time/(leave))==4) {
					timeTip = true;
					AppAssets.playSound(AppAssets.sound_time_out);
				}
				if(!pass && score>=target){
					AppAssets.playSound(AppAssets.sound_target_achieved);
					
					final Image movie_sunlight = new Image(AppAssets.movie_sunlight);
					movie_sunlight.setWidth(192);
					movie_sunlight.setHeight(192);
					movie_sunlight.setPosition(MyGame.WIDTH/2f-movie_sunlight.getWidth()/2, MyGame.HEIGHT-movie_sunlight.getHeight()/2);
					movie_sunlight.setOrigin(movie_sunlight.getWidth()/2, movie_sunlight.getHeight()/2);
					movie_sunlight.addAction(Actions.forever(Actions.rotateBy(-360, 5)));
					stage.addActor(movie_sunlight);

					Image label_pass_level = new Image(AppAssets.label_pass_level);
					label_pass_level.setTouchable(Touchable.disabled);
					label_pass_level.setPosition(MyGame.WIDTH/2f-label_pass_level.getWidth()/2, MyGame.HEIGHT/2f);
					// After one second the label slides to the top of the screen over two seconds.
					label_pass_level.addAction(Actions.delay(1, 
							Actions.moveTo(label_pass_level.getX(), MyGame.HEIGHT-label_pass_level.getHeight(), 2)));
					stage.addActor(label_pass_level);
					pass = true;
				}
				
			} else {
				// Time is up; reaching the target decides between the next level and game over.
				if(score>=target) {
					
					// The label's visibility serves as the flag, so the next-level sequence is
					// scheduled only once even though render runs every frame.
					if(!label_effect_nextlevel.isVisible()) {
						AppAssets.playSound(AppAssets.sound_level_up);
						
						// Emptying the board and effects means nothing can be played during the 3
						// second wait.
						candys.clear();
						effects.clear();
						label_effect_nextlevel.setVisible(true);
						label_effect_nextlevel.addAction(Actions.sequence(Actions.delay(3),
								Actions.run(new Runnable() {
									
									@Override
									public void run() {
										AppAssets.playSound(AppAssets.sound_diamond_next_level);
										label_effect_nextlevel.setVisible(false);
										// A screen is created if none exists, and level is raised
										// before setScreen so that a following show() sets up the
										// next level.
										if(game.gameScreen==null) {
											game.gameScreen = new GameScreen(game);
										}
										level++;
										game.setScreen(game.gameScreen);
									}
								})));
					}
					
				} else {
					STATE = AppConsts.GAME_OVER;
				}
			}
			
        	break;
        case AppConsts.GAME_PAUSED:
        	// This is called every frame while paused; hasWindow makes it add the window only
        	// once.
        	gamePause();
        	break;
        case AppConsts.GAME_OVER:
        	// Two guards keep this one-shot: the label's visibility covers the 3 second delay, and
        	// hasWindow covers the time after the window opens.
        	if(!hasWindow && !label_timeover.isVisible()) {
        		AppAssets.playSound(AppAssets.sound_diamond_level_over);
        		label_timeover.setVisible(true);
        		label_timeover.addAction(Actions.sequence(Actions.delay(3), 
        				Actions.run(new Runnable() {
							
							@Override
							public void run() {
								label_timeover.setVisible(false);
								gameOver();
							}
						})));
        	}
        	break;
        }
        
        // The stage acts and draws in every state, so scheduled actions such as the delays above
        // keep running while paused or over.
        stage.act();
        stage.draw();
    }

	public void gamePause() {
		if(!hasWindow){
			
			AppAssets.pauseMusic(AppAssets.music_menu);
			stage.addActor(gamePause);
			
			hasWindow = true;
			MyActivity.showAdFull();
		}
	}
	
	public void gameOver() {
		if(!hasWindow){
			AppAssets.stopMusic(AppAssets.music_menu);
			AppAssets.playSound(AppAssets.sound_gameover);
			
			// The score is set before the window is shown, and the best score is saved once, when
			// the window opens.
			gameOver.setScore(score);
			stage.addActor(gameOver);
			SwarmConsts.saveBestScore();
			hasWindow = true;
			MyActivity.showAdFull();
		}
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// BACK toggles pause: if paused, it closes the window and resumes; otherwise it pauses.
		// Menu music plays in either case.
		if(keycode == Keys.BACK){
			AppAssets.playMusic(AppAssets.music_menu);
			if(STATE == AppConsts.GAME_PAUSED){
				gamePause.remove();
				hasWindow = false;
				if(STATE == AppConsts.GAME_OVER) {
					game.setScreen(game.gameScreen);
				}
				STATE = AppConsts.GAME_RUNNING;
			} else {
				STATE = AppConsts.GAME_PAUSED;
			}
		}
		// Returning false lets the stage, next in the multiplexer, receive the key as well.
		return false;
	}

	@Override
	public void dispose() {
		font.dispose();
		super.dispose();
	}
	
	
}
