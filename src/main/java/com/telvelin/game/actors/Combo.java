/*
 * Builds a full-width banner made of the combo text image followed by the count in image digits;
 * the text is shifted left of centre by two thirds of its width, so the number, placed one third
 * right of centre, sits beside it.
 */
package com.telvelin.game.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvelin.game.MyGame;
import com.telvelin.game.utils.AppAssets;

public class Combo extends Group {

    public Combo(int value) {

        setWidth(MyGame.WIDTH);
        setHeight(AppAssets.pic_combo_text.getHeight());
        Image img = new Image(AppAssets.pic_combo_text);
        ImageNumber number = new ImageNumber(AppAssets.number25);
        number.setWidth(100); number.setValue(value);
        img.setPosition(getWidth() / 2 - img.getWidth() * 2 / 3, 0);
        number.setPosition(getWidth()/2 + img.getWidth()/3, getHeight()/2 - number.getHeight()/2);
        addActor(img);
        addActor(number);
    }
}
