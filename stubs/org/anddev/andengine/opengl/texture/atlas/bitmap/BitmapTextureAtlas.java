// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

/** The atlas regions are cut from; with nothing drawn it holds no pixels. */
public class BitmapTextureAtlas {
	/**
	 * Ignores its arguments, unlike AndEngine, which throws unless width and height are powers of
	 * two.
	 */
	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
