// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.engine.camera;

/** Scene coordinates are the view's touch coordinates, so the camera changes nothing. */
public class Camera {
	public Camera(float pX, float pY, float pWidth, float pHeight) {
	}
}
