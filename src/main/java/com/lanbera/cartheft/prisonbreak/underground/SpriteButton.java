/*
 * A sprite button whose label is a centered Text child. The colour values apply to the label, and
 * the alpha applies to the sprite itself.
 */
package com.lanbera.cartheft.prisonbreak.underground;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class SpriteButton extends AnimatedSprite {
	public SpriteButton(final TiledTextureRegion pTextureRegion,
			final Font pFont, final String pText, final float pRed,
			final float pGreen, final float pBlue, final float pAlpha) {
		super(0, 0, pTextureRegion);

		final Text buttonText = new Text(0, 0, pFont, pText,
				HorizontalAlign.CENTER);
		// Because the sprite sits at (0,0) and the child's position is relative to the sprite,
		// this centres the label; for example, a width of 200 and a text width of 80 gives x = (0
		// + 200 - 80) / 2 = 60.
		buttonText.setPosition(
				(this.getX() + this.getWidth() - buttonText.getWidth()) / 2,
				(this.getY() + this.getHeight() - buttonText.getHeight()) / 2);
		buttonText.setColor(pRed, pGreen, pBlue);
		this.setAlpha(pAlpha);

		this.attachChild(buttonText);
	}

}
