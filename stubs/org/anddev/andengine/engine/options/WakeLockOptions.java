// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
