// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class AnalogOnScreenControl extends BaseOnScreenControl {
	public AnalogOnScreenControl(float pX, float pY, Camera pCamera, TextureRegion pControlBaseTextureRegion, TextureRegion pControlKnobTextureRegion, float pTimeBetweenUpdates, IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, pAnalogOnScreenControlListener);
	}

	/**
	 * Never called here; AndEngine's control calls it on a knob click once click detection is
	 * enabled.
	 */
	public interface IAnalogOnScreenControlListener extends IOnScreenControlListener {
		public void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
	}
}
