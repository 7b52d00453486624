// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Stores only touch options; AndEngine also keeps the constructor arguments and the music, sound
 * and wake-lock flags.
 */
public class EngineOptions {
	private final TouchOptions mTouchOptions = new TouchOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
	}

	public TouchOptions getTouchOptions() { return mTouchOptions; }
	public EngineOptions setNeedsMusic(boolean pNeedsMusic) { return this; }
	public EngineOptions setNeedsSound(boolean pNeedsSound) { return this; }
	public EngineOptions setWakeLockOptions(WakeLockOptions pWakeLockOptions) { return this; }

	public enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}
}
