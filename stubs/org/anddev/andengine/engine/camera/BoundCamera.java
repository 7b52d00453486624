// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.engine.camera;

public class BoundCamera extends Camera {
	public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/**
	 * Ignored here; AndEngine's BoundCamera keeps the view within its bounds.
	 */
	public void setBoundsEnabled(boolean pBoundsEnabled) {
	}
}
