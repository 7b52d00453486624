// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	/**
	 * Ignored here; AndEngine sizes the view to this ratio.
	 */
	public RatioResolutionPolicy(float pRatioWidth, float pRatioHeight) {
	}
}
