// Stand-in for AndEngine (GLES1 API): only what this game calls.
package org.anddev.andengine.audio.sound;

/** A short clip loaded into the SoundManager's SoundPool. */
public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;
	private int mLoopCount;
	private float mVolume = 1;

	Sound(final SoundManager pSoundManager, final int pSoundID) {
		this.mSoundManager = pSoundManager;
		this.mSoundID = pSoundID;
	}

	public void setLooping(final boolean pLooping) {
		this.mLoopCount = pLooping ? -1 : 0;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void play() {
		this.mSoundManager.getSoundPool().play(this.mSoundID, this.mVolume, this.mVolume, 1, this.mLoopCount, 1);
	}
}
