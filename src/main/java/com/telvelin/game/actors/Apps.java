/*
 * Builds a column of rows advertising other apps, each with a background bar, a name label and a
 * button that animates when tapped and then opens that app's store page. initApps fills appNames
 * and packages before the loop reads them, and each click handler finds its package through the
 * row index it captured.
 */
package com.telvelin.game.actors;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telvelin.fruitsblast2.MyActivity;
import com.telvelin.game.utils.AppAssets;

public class Apps extends Group {

    private String[] appNames;
    private String[] packages;
    /**
     * Sets both the number of rows and the size of the two arrays, so initApps must fill exactly
     * this many entries.
     */
    private int appCount = 4;

    public Apps(float width, float height) {

        setWidth(width);
        setHeight(height);
        initApps();
        for (int i = 0; i < appCount; i++) {

            final int index = i;

            final Image quit_ad_item_bg = new Image(AppAssets.quit_ad_item_bg);
            quit_ad_item_bg.setWidth(width); quit_ad_item_bg.setHeight(height / 6);
            // Rows are spaced height / appCount apart but each bar is height / 6 tall, so with
            // height 600 the bars sit at y 0, 150, 300 and 450, each 100 high.
            quit_ad_item_bg.setPosition(getWidth() / 2 - quit_ad_item_bg.getWidth() / 2, i * height / appCount);
            addActor(quit_ad_item_bg);

            // Each row gets its own font, drawn at twice its normal size.
            Label.LabelStyle labelStyle = new Label.LabelStyle(new BitmapFont(), Color.WHITE);
            labelStyle.font.getData().setScale(2, 2);
            final Label quit_ad_item_value = new Label(appNames[index], labelStyle);
            // The label sits 20 units in from the bar's left edge and is centred vertically on the
            // bar.
            quit_ad_item_value.setPosition(quit_ad_item_bg.getX() + 20, quit_ad_item_bg.getY() + quit_ad_item_bg.getHeight() / 2 - quit_ad_item_value.getHeight() / 2);
            addActor(quit_ad_item_value);

            final Image quit_ad_item_free = new Image(AppAssets.quit_ad_item_free);
            quit_ad_item_free.setOrigin(quit_ad_item_free.getWidth() / 2, quit_ad_item_free.getHeight() / 2);
            // The button is right-aligned 10 units inside the bar, and its centred origin makes
            // the scale animation grow from the middle.
            quit_ad_item_free.setPosition(quit_ad_item_bg.getRight() - quit_ad_item_free.getWidth() - 10, quit_ad_item_bg.getY() + quit_ad_item_bg.getHeight() / 2 - quit_ad_item_free.getHeight() / 2);
            quit_ad_item_free.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AppAssets.playSound(AppAssets.sound_knock);
                    // The store opens only after the button grows to 1.5 times and shrinks back,
                    // taking 0.2 seconds each way.
                    quit_ad_item_free.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The market URI is tried first; if no activity can handle it, the
                                // same page opens over http instead.
                                MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packages[index])));
                            }catch (ActivityNotFoundException e){
                                MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packages[index])));
                            }
                        }
                    })));
                }
            });
            addActor(quit_ad_item_free);
        }
    }

    /**
     * Index i of appNames and packages must describe the same app.
     */
    private void initApps() {

        appNames = new String[appCount];
        packages = new String[appCount];

        appNames[0] = "Candy Blast 2";
        packages[0] = "com.telvelin.candyblast2";

        appNames[1] = "Candy Star 2";
        packages[1] = "com.telvelin.candystar2";

        appNames[2] = "Pop Star 2";
        packages[2] = "com.telvelin.popstar2";

        appNames[3] = "Fruits Blitz 2";
        packages[3] = "com.telvelin.fruitsblitz2";
    }
}
