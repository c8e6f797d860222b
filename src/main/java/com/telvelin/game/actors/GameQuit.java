/*
 * Builds a full-screen modal quit dialog with an Apps panel and a title above three buttons: exit
 * the application, open a store search, or close the dialog. The no button resets the menu's
 * dialog flag and restores the banner ad and menu music, so the menu can open the dialog again.
 */
package com.telvelin.game.actors;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvelin.fruitsblast2.MyActivity;
import com.telvelin.game.MyGame;
import com.telvelin.game.screens.MenuScreen;
import com.telvelin.game.utils.AppAssets;

public class GameQuit extends Window{

	public GameQuit(MyGame game, WindowStyle style) {
		super("quit", style);
		setWidth(MyGame.WIDTH);
		setHeight(MyGame.HEIGHT);
		// Width and height equal the game size, so this works out to (0, 0) and only centres the
		// window if its size changes.
		setPosition((MyGame.WIDTH-getWidth())/2, (MyGame.HEIGHT-getHeight())/2);
		
		
		// Modal keeps touches from reaching actors behind the dialog while it is on the stage.
		setModal(true);

		Apps apps = new Apps(getWidth()*4/5, getHeight()*3/4);
		
		Image title = new Image(AppAssets.quit);
		
		ImageButton yes = new ImageButton(new TextureRegionDrawable(new TextureRegion(AppAssets.btn_yes)),
				new TextureRegionDrawable(new TextureRegion(AppAssets.btn_yes_click)));
		yes.setWidth(96);
		yes.setHeight(48);
		yes.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				AppAssets.playSound(AppAssets.sound_knock);
				Gdx.app.exit();
			};
		});
		ImageButton more = new ImageButton(new TextureRegionDrawable(new TextureRegion(AppAssets.btn_more)),
				new TextureRegionDrawable(new TextureRegion(AppAssets.btn_more_click)));
		more.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				AppAssets.playSound(AppAssets.sound_knock);
				try {
					// The market: scheme opens the store app's search; if no app handles it, the
					// catch retries with a web address.
					MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:examplestudio")));
				} catch (ActivityNotFoundException e) {
					// if market scheme is not supported by a device, open in a browser
					MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:examplestudio")));
				}
				
			};
		});
		
		ImageButton no =new ImageButton(new TextureRegionDrawable(new TextureRegion(AppAssets.btn_no)),
				new TextureRegionDrawable(new TextureRegion(AppAssets.btn_no_click)));
		no.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				MyActivity.showAdBanner(true);
				AppAssets.playSound(AppAssets.sound_knock);
				// remove() detaches the window from its stage, and clearing hasdialog tells the
				// menu that no dialog is open.
				remove();
				MenuScreen.hasdialog = false;
				
				AppAssets.playMusic(AppAssets.music_menu);
			};
        });
		
		
		
		// The first two rows each hold one cell spanning the three button columns, so the panel
		// and title sit above the yes, more and no buttons.
		row().colspan(3);
		add(apps);
		row().colspan(3);
		add(title);
		row();
		add(yes);
		add(more);
		add(no);
	}

}
