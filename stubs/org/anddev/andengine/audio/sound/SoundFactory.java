// Stand-in for AndEngine (GLES1 API): only what this game calls.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		return new Sound(pSoundManager, pSoundManager.getSoundPool().load(pContext.getAssets().openFd(pAssetPath), 1));
	}
}
