/*
 * Keeps the game's textures, menu music and sound effects in public static fields backed by the
 * shared asset manager on MyGame. load() only queues each file path with its asset type. The
 * manager must finish loading before init() runs, because init() fetches every path with get(),
 * and libGDX throws for an asset that is not loaded yet. After init() the rest of the game reads
 * the fields directly, and textures without a field are fetched by short name through get(String).
 * The play and pause helpers read the sound and music switches from MyGame.prefs on every call, so
 * a changed setting applies from the next call onward.
 */
package com.telvelin.game.utils;

import android.util.Log;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.telvelin.game.MyGame;

/**
 * Has no instance state: every member is static, so all screens share one set of references. Every
 * field stays null until init() has run after loading finished.
 */
public class AppAssets {
	
	/**
	 * Texture for pack/loading.png, queued first in load(). Like every field here, it is assigned
	 * only in init(), so reading it before init() gives null.
	 */
	public static Texture loading;
	
	//menu
	public static Texture bg_menu_level;
	
	/**
	 * Menu buttons. Each field matches the file of the same name under pack/menu/, and load() and
	 * init() both spell out that path. A texture added or renamed in only one of the two methods
	 * makes init() fail or leaves the field null.
	 */
	public static Texture button_rate;
	public static Texture button_level1;
	public static Texture button_level2;
	public static Texture button_level3;
	public static Texture button_music;
	public static Texture button_music_disabled;
	public static Texture button_sound;
	public static Texture button_sound_disabled;
	public static Texture button_pause;
	public static Texture button_leaderboard;
	
	/**
	 * Dialog textures also live under pack/menu/, not in a folder of their own, so their paths in
	 * load() and init() use that prefix.
	 */
	public static Texture dialog_button_resume;
	public static Texture dialog_button_menu;
	public static Texture dialog_button_replay;
	public static Texture dialog_fail_achieve_bar_back;
	public static Texture dialog_fail_achieve_bar_front;
	public static Texture dialog_fail_stars;
	public static Texture dialog_fail;
	public static Texture dialog_pause;
	public static Texture dialog_window;
	
	/**
	 * The quit dialog textures include separate _click files for the yes, more and no buttons.
	 * Each one is a separate Texture field with its own load and get entry.
	 */
	public static Texture quit;
	public static Texture btn_yes;
	public static Texture btn_yes_click;
	public static Texture btn_more;
	public static Texture btn_more_click;
	public static Texture btn_no;
	public static Texture btn_no_click;	
	public static Texture quit_ad_dialog_bg;
	public static Texture quit_ad_item_bg;
	public static Texture quit_ad_item_free;
	
	//game
	public static Texture panel_game;
	/**
	 * Game-screen panel textures, loaded from pack/game/ like every field from here to number25.
	 */
	public static Texture panel_up;
	public static Texture panel_time_left_bar;
	public static Texture panel_time_left_flag;
	
	/**
	 * The seven column frames and seven row frames are separate numbered fields, not an array.
	 * Code that steps through the frames has to name each field, and a new frame needs a field, a
	 * load() line and an init() line.
	 */
	public static Texture movie_bomb;
	public static Texture movie_clear_col_d1;
	public static Texture movie_clear_col_d2;
	public static Texture movie_clear_col_d3;
	public static Texture movie_clear_col_d4;
	public static Texture movie_clear_col_d5;
	public static Texture movie_clear_col_d6;
	public static Texture movie_clear_col_d7;	
	public static Texture movie_clear_row_d1;
	public static Texture movie_clear_row_d2;
	public static Texture movie_clear_row_d3;
	public static Texture movie_clear_row_d4;
	public static Texture movie_clear_row_d5;
	public static Texture movie_clear_row_d6;
	public static Texture movie_clear_row_d7;	
	public static Texture movie_f1;
	public static Texture movie_hand1;
	public static Texture movie_hand2;
	public static Texture movie_same;
	public static Texture movie_sunlight;
	
	/**
	 * Touch-error picture, combo text and labels, and the level and time-over labels. All come
	 * from pack/game/ and are set in init().
	 */
	public static Texture pic_touch_error;
	public static Texture pic_combo_text;
	public static Texture label_combo_1;
	public static Texture label_combo_2;
	public static Texture label_combo_3;
	public static Texture label_combo_4;
	public static Texture label_effect_nextlevel;
	public static Texture label_pass_level;
	public static Texture label_timeover;
	
	/**
	 * Only numbers 21 to 25 have fields. They come from pack/game/number21.png through
	 * number25.png.
	 */
	public static Texture number21;
	public static Texture number22;
	public static Texture number23;
	public static Texture number24;
	public static Texture number25;

	/*
	 * 音乐资源
	 */
	//--------------- 音乐
	public static Music music_menu;			//菜单
	
	//--------------- 音效
	public static Sound sound_blitz;
	/**
	 * Short effects are held as Sound, which libGDX keeps fully in memory and can play several
	 * times at once. The longer menu track is a Music, which streams.
	 */
	public static Sound sound_button_start;
	public static Sound sound_cheers;
	public static Sound sound_clear;
	/**
	 * The nine combo_clear fields are the sounds that playSoundCombo chooses from by combo count.
	 */
	public static Sound sound_combo_clear1;
	public static Sound sound_combo_clear2;
	public static Sound sound_combo_clear3;
	public static Sound sound_combo_clear4;
	public static Sound sound_combo_clear5;
	public static Sound sound_combo_clear6;
	public static Sound sound_combo_clear7;
	public static Sound sound_combo_clear8;
	public static Sound sound_combo_clear9;
	public static Sound sound_combo_more;
	public static Sound sound_diamond_add_time;
	public static Sound sound_diamond_destroy;
	public static Sound sound_diamond_get;
	public static Sound sound_diamond_land;
	public static Sound sound_diamond_level_over;
	public static Sound sound_diamond_level_up;
	public static Sound sound_diamond_list_more;
	public static Sound sound_diamond_next_level;
	public static Sound sound_diamond_pre_destroy;
	public static Sound sound_diamond_select;
	public static Sound sound_effect_clear_bomb;
	public static Sound sound_effect_clear_column;
	public static Sound sound_effect_clear_row;	
	public static Sound sound_explode;
	public static Sound sound_fireworks_01;
	public static Sound sound_fireworks_02;
	public static Sound sound_fireworks_03;
	public static Sound sound_gameover;
	public static Sound sound_isgreat;
	public static Sound sound_knock;
	public static Sound sound_level_up;
	public static Sound sound_pop_star;
	public static Sound sound_select;
	public static Sound sound_target_achieved;
	public static Sound sound_time_out;



	/**
	 * Only adds entries to the asset manager's queue and returns at once. Nothing is usable until
	 * the manager has been driven to completion, for example by repeated update() calls or
	 * finishLoading(). Only after that may init() be called.
	 */
	public static void load( ) {
		// The loading texture is queued before everything else, so the manager starts on it first.
		MyGame.assetManager.load("pack/loading.png", Texture.class);

		//menu
		MyGame.assetManager.load("pack/menu/bg_menu_level.png",Texture.class);

		// Each path here must be spelled exactly as in init(). A typo in either place makes init()
		// ask for an asset the manager never loaded.
		MyGame.assetManager.load("pack/menu/button_rate.png",Texture.class);
		MyGame.assetManager.load("pack/menu/button_level1.png",Texture.class);
		MyGame.assetManager.load("pack/menu/button_level2.png",Texture.class);
		MyGame.assetManager.load("pack/menu/button_level3.png",Texture.class);
		MyGame.assetManager.load("pack/menu/button_music.png",Texture.class);
		MyGame.assetManager.load("pack/menu/button_music_disabled.png",Texture.class);
		MyGame.assetManager.load("pack/menu/button_sound.png",Texture.class);
		MyGame.assetManager.load("pack/menu/button_sound_disabled.png",Texture.class);
		MyGame.assetManager.load("pack/menu/button_pause.png",Texture.class);
		MyGame.assetManager.load("pack/menu/button_leaderboard.png",Texture.class);
		
		MyGame.assetManager.load("pack/menu/dialog_button_resume.png",Texture.class);
		MyGame.assetManager.load("pack/menu/dialog_button_menu.png",Texture.class);
		MyGame.assetManager.load("pack/menu/dialog_button_replay.png",Texture.class);
		MyGame.assetManager.load("pack/menu/dialog_fail_achieve_bar_back.png",Texture.class);
		MyGame.assetManager.load("pack/menu/dialog_fail_achieve_bar_front.png",Texture.class);
		MyGame.assetManager.load("pack/menu/dialog_fail_stars.png",Texture.class);
		MyGame.assetManager.load("pack/menu/dialog_fail.png",Texture.class);
		MyGame.assetManager.load("pack/menu/dialog_pause.png",Texture.class);
		MyGame.assetManager.load("pack/menu/dialog_window.png",Texture.class);
		
		MyGame.assetManager.load("pack/menu/quit.png",Texture.class);
		MyGame.assetManager.load("pack/menu/btn_yes.png",Texture.class);
		MyGame.assetManager.load("pack/menu/btn_yes_click.png",Texture.class);
		MyGame.assetManager.load("pack/menu/btn_more.png",Texture.class);
		MyGame.assetManager.load("pack/menu/btn_more_click.png",Texture.class);
		MyGame.assetManager.load("pack/menu/btn_no.png",Texture.class);
		MyGame.assetManager.load("pack/menu/btn_no_click.png",Texture.class);
		MyGame.assetManager.load("pack/menu/quit_ad_dialog_bg.png",Texture.class);
		MyGame.assetManager.load("pack/menu/quit_ad_item_bg.png",Texture.class);
		MyGame.assetManager.load("pack/menu/quit_ad_item_free.png",Texture.class);
		
		//game
		MyGame.assetManager.load("pack/game/panel_game.png",Texture.class);
		MyGame.assetManager.load("pack/game/panel_up.png",Texture.class);
		MyGame.assetManager.load("pack/game/panel_time_left_bar.png",Texture.class);
		MyGame.assetManager.load("pack/game/panel_time_left_flag.png",Texture.class);
		
		// Frames for the bomb, column-clear, row-clear and other effect animations. Each one also
		// has a field that init() fills.
		MyGame.assetManager.load("pack/game/movie_bomb.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_col_d1.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_col_d2.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_col_d3.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_col_d4.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_col_d5.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_col_d6.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_col_d7.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_row_d1.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_row_d2.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_row_d3.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_row_d4.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_row_d5.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_row_d6.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_clear_row_d7.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_f1.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_hand1.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_hand2.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_same.png",Texture.class);
		MyGame.assetManager.load("pack/game/movie_sunlight.png",Texture.class);
		// The fruit textures (fruit1 to fruit7, fruit11 to fruit71 and fruit12 to fruit72) have no
		// fields. After loading, they are reached only by name through get(String), for example
		// get("fruit32").
		MyGame.assetManager.load("pack/game/fruit1.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit2.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit3.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit4.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit5.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit6.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit7.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit11.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit21.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit31.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit41.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit51.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit61.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit71.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit12.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit22.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit32.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit42.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit52.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit62.png",Texture.class);
		MyGame.assetManager.load("pack/game/fruit72.png",Texture.class);
		// The d_effect_ clear textures also have no field and are looked up through get(String)
		// with names such as "d_effect_bomb_clear".
		MyGame.assetManager.load("pack/game/d_effect_bomb_clear.png",Texture.class);
		MyGame.assetManager.load("pack/game/d_effect_same_clear.png",Texture.class);
		
		// Column, cross, row and time-add effect textures, again reachable only through
		// get(String).
		MyGame.assetManager.load("pack/game/d_effect_column_clear.png",Texture.class);
		MyGame.assetManager.load("pack/game/d_effect_cross_clear.png",Texture.class);
		MyGame.assetManager.load("pack/game/d_effect_row_clear.png",Texture.class);
		MyGame.assetManager.load("pack/game/d_effect_time_add.png",Texture.class);
		
		MyGame.assetManager.load("pack/game/pic_touch_error.png",Texture.class);
		MyGame.assetManager.load("pack/game/pic_combo_text.png",Texture.class);
		MyGame.assetManager.load("pack/game/label_combo_1.png",Texture.class);
		MyGame.assetManager.load("pack/game/label_combo_2.png",Texture.class);
		MyGame.assetManager.load("pack/game/label_combo_3.png",Texture.class);
		MyGame.assetManager.load("pack/game/label_combo_4.png",Texture.class);
		MyGame.assetManager.load("pack/game/label_effect_nextlevel.png",Texture.class);
		MyGame.assetManager.load("pack/game/label_pass_level.png",Texture.class);
		MyGame.assetManager.load("pack/game/label_timeover.png",Texture.class);
		
		// Number textures 21 to 25. These are the only number images queued, so get("number26")
		// would find no loaded asset.
		MyGame.assetManager.load("pack/game/number21.png",Texture.class);
		MyGame.assetManager.load("pack/game/number22.png",Texture.class);
		MyGame.assetManager.load("pack/game/number23.png",Texture.class);
		MyGame.assetManager.load("pack/game/number24.png",Texture.class);
		MyGame.assetManager.load("pack/game/number25.png",Texture.class);
		
		//--------------- 音乐
		MyGame.assetManager.load("audio/music_menu.ogg", Music.class);

		//--------------- 音效
		MyGame.assetManager.load("audio/sound_blitz.ogg", Sound.class);
		// Each sound is queued as Sound.class. init() assigns the result to a Sound field, so
		// queuing one of these as Music would make that assignment fail with a cast error.
		MyGame.assetManager.load("audio/sound_button_start.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_cheers.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_clear.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_combo_clear1.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_combo_clear2.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_combo_clear3.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_combo_clear4.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_combo_clear5.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_combo_clear6.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_combo_clear7.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_combo_clear8.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_combo_clear9.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_combo_more.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_diamond_add_time.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_diamond_destroy.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_diamond_get.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_diamond_land.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_diamond_level_over.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_diamond_level_up.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_diamond_list_more.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_diamond_next_level.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_diamond_pre_destroy.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_diamond_select.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_effect_clear_bomb.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_effect_clear_column.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_effect_clear_row.ogg", Sound.class);				
		MyGame.assetManager.load("audio/sound_explode.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_fireworks_01.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_fireworks_02.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_fireworks_03.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_gameover.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_isgreat.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_knock.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_level_up.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_pop_star.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_select.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_target_achieved.ogg", Sound.class);
		MyGame.assetManager.load("audio/sound_time_out.ogg", Sound.class);
	}
	
	/**
	 * Copies each loaded asset from the manager into its static field. Call it only once the
	 * manager reports that loading is complete. get() throws for an asset that is still queued or
	 * missing, so calling init() too early stops at the first such path.
	 */
	public static void init(){

		// The asset manager's get() is generic, and its return type is inferred from the field.
		// The queued type and the field type must therefore match, or the assignment throws a
		// ClassCastException.
		loading = MyGame.assetManager.get("pack/loading.png");

		//menu
		bg_menu_level = MyGame.assetManager.get("pack/menu/bg_menu_level.png");
		
		// The same pack/menu/ paths as in load(), in the same grouping, so a field can be checked
		// against its load() line by position.
		button_rate = MyGame.assetManager.get("pack/menu/button_rate.png");
		button_level1 = MyGame.assetManager.get("pack/menu/button_level1.png");
		button_level2 = MyGame.assetManager.get("pack/menu/button_level2.png");
		button_level3 = MyGame.assetManager.get("pack/menu/button_level3.png");
		button_music = MyGame.assetManager.get("pack/menu/button_music.png");
		button_music_disabled = MyGame.assetManager.get("pack/menu/button_music_disabled.png");
		button_sound = MyGame.assetManager.get("pack/menu/button_sound.png");
		button_sound_disabled = MyGame.assetManager.get("pack/menu/button_sound_disabled.png");
		button_pause = MyGame.assetManager.get("pack/menu/button_pause.png");
		button_leaderboard = MyGame.assetManager.get("pack/menu/button_leaderboard.png");
		
		dialog_button_resume = MyGame.assetManager.get("pack/menu/dialog_button_resume.png");
		dialog_button_menu = MyGame.assetManager.get("pack/menu/dialog_button_menu.png");
		dialog_button_replay = MyGame.assetManager.get("pack/menu/dialog_button_replay.png");
		dialog_fail_achieve_bar_back = MyGame.assetManager.get("pack/menu/dialog_fail_achieve_bar_back.png");
		dialog_fail_achieve_bar_front = MyGame.assetManager.get("pack/menu/dialog_fail_achieve_bar_front.png");
		dialog_fail_stars = MyGame.assetManager.get("pack/menu/dialog_fail_stars.png");
		dialog_fail = MyGame.assetManager.get("pack/menu/dialog_fail.png");
		dialog_pause = MyGame.assetManager.get("pack/menu/dialog_pause.png");
		dialog_window = MyGame.assetManager.get("pack/menu/dialog_window.png");
		
		quit = MyGame.assetManager.get("pack/menu/quit.png");
		btn_yes = MyGame.assetManager.get("pack/menu/btn_yes.png");
		btn_yes_click = MyGame.assetManager.get("pack/menu/btn_yes_click.png");
		btn_more = MyGame.assetManager.get("pack/menu/btn_more.png");
		btn_more_click = MyGame.assetManager.get("pack/menu/btn_more_click.png");
		btn_no = MyGame.assetManager.get("pack/menu/btn_no.png");
		btn_no_click = MyGame.assetManager.get("pack/menu/btn_no_click.png");
		quit_ad_dialog_bg = MyGame.assetManager.get("pack/menu/quit_ad_dialog_bg.png");
		quit_ad_item_bg = MyGame.assetManager.get("pack/menu/quit_ad_item_bg.png");
		quit_ad_item_free = MyGame.assetManager.get("pack/menu/quit_ad_item_free.png");
		
		//game
		panel_game = MyGame.assetManager.get("pack/game/panel_game.png");
		panel_up = MyGame.assetManager.get("pack/game/panel_up.png");
		panel_time_left_bar = MyGame.assetManager.get("pack/game/panel_time_left_bar.png");
		panel_time_left_flag = MyGame.assetManager.get("pack/game/panel_time_left_flag.png");
		
		// The column frames d1 to d7 and row frames d1 to d7 are assigned one by one. A missing
		// line leaves that frame null while the others work.
		movie_bomb = MyGame.assetManager.get("pack/game/movie_bomb.png");
		movie_clear_col_d1 = MyGame.assetManager.get("pack/game/movie_clear_col_d1.png");
		movie_clear_col_d2 = MyGame.assetManager.get("pack/game/movie_clear_col_d2.png");
		movie_clear_col_d3 = MyGame.assetManager.get("pack/game/movie_clear_col_d3.png");
		movie_clear_col_d4 = MyGame.assetManager.get("pack/game/movie_clear_col_d4.png");
		movie_clear_col_d5 = MyGame.assetManager.get("pack/game/movie_clear_col_d5.png");
		movie_clear_col_d6 = MyGame.assetManager.get("pack/game/movie_clear_col_d6.png");
		movie_clear_col_d7 = MyGame.assetManager.get("pack/game/movie_clear_col_d7.png");
		movie_clear_row_d1 = MyGame.assetManager.get("pack/game/movie_clear_row_d1.png");
		movie_clear_row_d2 = MyGame.assetManager.get("pack/game/movie_clear_row_d2.png");
		movie_clear_row_d3 = MyGame.assetManager.get("pack/game/movie_clear_row_d3.png");
		movie_clear_row_d4 = MyGame.assetManager.get("pack/game/movie_clear_row_d4.png");
		movie_clear_row_d5 = MyGame.assetManager.get("pack/game/movie_clear_row_d5.png");
		movie_clear_row_d6 = MyGame.assetManager.get("pack/game/movie_clear_row_d6.png");
		movie_clear_row_d7 = MyGame.assetManager.get("pack/game/movie_clear_row_d7.png");
		movie_f1 = MyGame.assetManager.get("pack/game/movie_f1.png");
		movie_hand1 = MyGame.assetManager.get("pack/game/movie_hand1.png");
		movie_hand2 = MyGame.assetManager.get("pack/game/movie_hand2.png");
		movie_same = MyGame.assetManager.get("pack/game/movie_same.png");
		movie_sunlight = MyGame.assetManager.get("pack/game/movie_sunlight.png");
		
		pic_touch_error = MyGame.assetManager.get("pack/game/pic_touch_error.png");
		pic_combo_text = MyGame.assetManager.get("pack/game/pic_combo_text.png");
		label_combo_1 = MyGame.assetManager.get("pack/game/label_combo_1.png");
		label_combo_2 = MyGame.assetManager.get("pack/game/label_combo_2.png");
		label_combo_3 = MyGame.assetManager.get("pack/game/label_combo_3.png");
		label_combo_4 = MyGame.assetManager.get("pack/game/label_combo_4.png");
		label_effect_nextlevel = MyGame.assetManager.get("pack/game/label_effect_nextlevel.png");
		label_pass_level = MyGame.assetManager.get("pack/game/label_pass_level.png");
		label_timeover = MyGame.assetManager.get("pack/game/label_timeover.png");
		
		number21 = MyGame.assetManager.get("pack/game/number21.png");
		number22 = MyGame.assetManager.get("pack/game/number22.png");
		number23 = MyGame.assetManager.get("pack/game/number23.png");
		number24 = MyGame.assetManager.get("pack/game/number24.png");
		number25 = MyGame.assetManager.get("pack/game/number25.png");


		//--------------- 音乐
		music_menu = MyGame.assetManager.get("audio/music_menu.ogg");
		
		//--------------- 音效
		sound_blitz = MyGame.assetManager.get("audio/sound_blitz.ogg");
		// Each sound is taken from the same audio/ path used in load(). The manager keeps the
		// object, so the fields here are shared references, not copies the class owns.
		sound_button_start = MyGame.assetManager.get("audio/sound_button_start.ogg");
		sound_cheers = MyGame.assetManager.get("audio/sound_cheers.ogg");
		sound_clear = MyGame.assetManager.get("audio/sound_clear.ogg");
		sound_combo_clear1 = MyGame.assetManager.get("audio/sound_combo_clear1.ogg");
		sound_combo_clear2 = MyGame.assetManager.get("audio/sound_combo_clear2.ogg");
		sound_combo_clear3 = MyGame.assetManager.get("audio/sound_combo_clear3.ogg");
		sound_combo_clear4 = MyGame.assetManager.get("audio/sound_combo_clear4.ogg");
		sound_combo_clear5 = MyGame.assetManager.get("audio/sound_combo_clear5.ogg");
		sound_combo_clear6 = MyGame.assetManager.get("audio/sound_combo_clear6.ogg");
		sound_combo_clear7 = MyGame.assetManager.get("audio/sound_combo_clear7.ogg");
		sound_combo_clear8 = MyGame.assetManager.get("audio/sound_combo_clear8.ogg");
		sound_combo_clear9 = MyGame.assetManager.get("audio/sound_combo_clear9.ogg");
		sound_combo_more = MyGame.assetManager.get("audio/sound_combo_more.ogg");
		sound_diamond_add_time = MyGame.assetManager.get("audio/sound_diamond_add_time.ogg");
		sound_diamond_destroy = MyGame.assetManager.get("audio/sound_diamond_destroy.ogg");
		sound_diamond_get = MyGame.assetManager.get("audio/sound_diamond_get.ogg");
		sound_diamond_land = MyGame.assetManager.get("audio/sound_diamond_land.ogg");
		sound_diamond_level_over = MyGame.assetManager.get("audio/sound_diamond_level_over.ogg");
		sound_diamond_level_up = MyGame.assetManager.get("audio/sound_diamond_level_up.ogg");
		sound_diamond_list_more = MyGame.assetManager.get("audio/sound_diamond_list_more.ogg");
		sound_diamond_next_level = MyGame.assetManager.get("audio/sound_diamond_next_level.ogg");
		sound_diamond_pre_destroy = MyGame.assetManager.get("audio/sound_diamond_pre_destroy.ogg");
		sound_diamond_select = MyGame.assetManager.get("audio/sound_diamond_select.ogg");
		sound_effect_clear_bomb = MyGame.assetManager.get("audio/sound_effect_clear_bomb.ogg");
		sound_effect_clear_column = MyGame.assetManager.get("audio/sound_effect_clear_column.ogg");
		sound_effect_clear_row = MyGame.assetManager.get("audio/sound_effect_clear_row.ogg");
		sound_explode = MyGame.assetManager.get("audio/sound_explode.ogg");	
		sound_fireworks_01 = MyGame.assetManager.get("audio/sound_fireworks_01.ogg");
		sound_fireworks_02 = MyGame.assetManager.get("audio/sound_fireworks_02.ogg");
		sound_fireworks_03 = MyGame.assetManager.get("audio/sound_fireworks_03.ogg");
		sound_gameover = MyGame.assetManager.get("audio/sound_gameover.ogg");
		sound_isgreat = MyGame.assetManager.get("audio/sound_isgreat.ogg");
		sound_knock = MyGame.assetManager.get("audio/sound_knock.ogg");
		sound_level_up = MyGame.assetManager.get("audio/sound_level_up.ogg");
		sound_pop_star = MyGame.assetManager.get("audio/sound_pop_star.ogg");
		sound_select = MyGame.assetManager.get("audio/sound_select.ogg");
		sound_target_achieved = MyGame.assetManager.get("audio/sound_target_achieved.ogg");
		sound_time_out = MyGame.assetManager.get("audio/sound_time_out.ogg");
	}
	
	/**
	 * Builds the full path from a short name under pack/game/ with a .png suffix and returns the
	 * loaded Texture. It works only after loading has finished, and it covers any texture queued
	 * under pack/game/, including those without a field.
	 */
	public static Texture get(String fileName){
		// Logs every lookup at info level with the tag "fileName". Calling this in a per-frame
		// draw loop writes a log line on every call.
		Log.i("fileName",fileName);
		// Example: get("fruit21") asks the manager for "pack/game/fruit21.png". get("fruit8")
		// names no queued file, so the manager throws.
		return MyGame.assetManager.get("pack/game/"+fileName+".png");
	}
	
	/**
	 * Picks one of the nine combo sounds by combo count and plays it through playSound, so the
	 * sound preference still applies.
	 */
	public static void playSoundCombo(int combo){
		// Counts 1 to 8 each map to the sound with the same number. For example, a combo of 3
		// plays sound_combo_clear3.
		switch(combo){
		case 1:
			playSound(AppAssets.sound_combo_clear1);
			break;
		case 2:
			playSound(AppAssets.sound_combo_clear2);
			break;
		case 3:
			playSound(AppAssets.sound_combo_clear3);
			break;
		case 4:
			playSound(AppAssets.sound_combo_clear4);
			break;
		case 5:
			playSound(AppAssets.sound_combo_clear5);
			break;
		case 6:
			playSound(AppAssets.sound_combo_clear6);
			break;
		case 7:
			playSound(AppAssets.sound_combo_clear7);
			break;
		case 8:
			playSound(AppAssets.sound_combo_clear8);
			break;
		// Every other value lands here, not only 9. A combo of 15 plays sound_combo_clear9, and so
		// does 0 or a negative count.
		default:
			playSound(AppAssets.sound_combo_clear9);
			break;
		}
	}
	
	/**
	 * Plays the given sound once, but only when the sound setting allows it. The check runs on
	 * every call, so a changed setting applies to the very next effect.
	 */
	public static void playSound(Sound sound) {
		// A missing SOUND preference counts as enabled because the default is true. So sounds play
		// on a fresh install before any setting has been saved.
		if (MyGame.prefs.getBoolean(AppConsts.SOUND, true)) {
			sound.play();
		}
	}

	/**
	 * Starts the given music looping at full volume if the music setting is on. Otherwise it
	 * pauses the music, so one call can either start or silence a track to match the current
	 * setting.
	 */
	public static void playMusic(Music music){
		if (MyGame.prefs.getBoolean(AppConsts.MUSIC, true)) {
			// Looping and volume are set again on every call, before play(). Any volume change
			// made elsewhere is reset to 1 the next time this runs.
			music.setLooping(true);
			music.setVolume(1f);
			music.play();
		}else{
			// When music is off, the track is paused rather than stopped. It keeps its position,
			// so enabling music and calling playMusic again resumes where it left off.
			pauseMusic(music);
		}
	}
	
	/**
	 * Pauses the track and keeps its playback position. A null argument is ignored, so callers can
	 * pass a field that init() has not set yet.
	 */
	public static void pauseMusic(Music music){
		if(music!=null){
			music.pause();
		}
		
	}
	
	/**
	 * Stops the track. Unlike pauseMusic, a later play starts again from the beginning. A null
	 * argument is ignored in the same way.
	 */
	public static void stopMusic(Music music){
		if(music!=null){
			music.stop();
		}
		
	}
}
