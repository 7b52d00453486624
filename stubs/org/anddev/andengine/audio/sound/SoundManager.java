// Stand-in for AndEngine (GLES1 API): only what this game calls.
package org.anddev.andengine.audio.sound;

import android.media.AudioManager;
import android.media.SoundPool;

/** Holds the SoundPool that every Sound of the engine plays through. */
public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

	public SoundPool getSoundPool() {
		return this.mSoundPool;
	}
}
