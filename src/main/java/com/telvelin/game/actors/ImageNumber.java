/*
 * Draws a non-negative integer as a row of digit images, centred in the group's size and cut from
 * a strip texture of ten equal-width glyphs for 0 to 9.
 */
package com.telvelin.game.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ImageNumber extends Group{
	private TextureRegion[] numbers;
	private Texture texture;

	public ImageNumber(Texture texture) {
		this.texture = texture;
		
		TextureRegion tmp[][] = TextureRegion.split(texture, texture.getWidth() / 10,
				texture.getHeight());
		numbers = new TextureRegion[10];
		for(int j = 0; j < 10; j++)
			numbers[j] = tmp[0][j];
		
		setValue(0);
	}
	
	public void setValue(int value) {
		clear();

		String sNumber = String.valueOf(value);
		// For example, a width of 122, 20-pixel glyphs and the value 345 give a left edge of 61 -
		// 60/2 = 31.
		float start = getWidth()/2-(texture.getWidth()/10*sNumber.length()/2);
		for (int i = 0; i < sNumber.length(); i++) {
			String digit = sNumber.substring(i, i + 1);
			Image image = new Image(numbers[Integer.parseInt(digit)]);
			image.setPosition(start+numbers[Integer.parseInt(digit)].getRegionWidth() * i, getHeight()/2-texture.getHeight()/2);
			addActor(image);
		}		
	}
	
}
