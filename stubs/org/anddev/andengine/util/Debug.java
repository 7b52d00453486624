// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void d(String pMessage) {
		Log.d("AndEngine", pMessage);
	}
}
