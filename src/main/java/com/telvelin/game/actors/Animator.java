/*
 * Plays a sprite sheet as a looping actor animation: the constructor cuts the sheet into a rows by
 * cols grid and copies the cells row by row, left to right, into one frame list, and draw advances
 * its own clock by each frame's delta. After set is called with a positive width and height,
 * frames are stretched to that size; otherwise they draw at their natural size.
 */
package com.telvelin.game.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvelin.game.utils.AppAssets;

public class Animator extends Actor {

    private Animation<TextureRegion> animation;
    private float stateTime;
    private float width, height;

    public Animator (String fileName, int rows, int cols) {

        Texture sheet = AppAssets.get(fileName);
        // Cell size is the integer division of the sheet size, e.g. a 512 by 256 sheet with 4 rows
        // and 8 cols gives 64 by 64 frames.
        TextureRegion[][] tmp = TextureRegion.split(sheet,sheet.getWidth()/cols,sheet.getHeight()/rows);
        TextureRegion[] frames = new TextureRegion[cols * rows];
        int index = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                frames[index++] = tmp[i][j];
            }
        }
        // Each frame lasts 0.05 seconds, so the loop runs at 20 frames per second.
        animation = new Animation<TextureRegion>(0.05f, frames);
        stateTime = 0f;

    }

    @Override
    public void draw (Batch batch, float parentAlpha)
    {
        stateTime += Gdx.graphics.getDeltaTime();
        // Get current frame of animation for the current stateTime
        if (width > 0 && height > 0) {
            batch.draw(animation.getKeyFrame(stateTime, true), getX(), getY(), width, height);
        }else {
            batch.draw(animation.getKeyFrame(stateTime, true), getX(), getY());
        }
    }

    public void set(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
