// Stand-in for AndEngine (GLES1 API): only what this game calls.
package org.anddev.andengine.audio.music;

import android.media.MediaPlayer;

/** A longer clip played through its own MediaPlayer. */
public class Music {
	private final MediaPlayer mMediaPlayer;

	Music(final MediaPlayer pMediaPlayer) {
		this.mMediaPlayer = pMediaPlayer;
	}

	public void play() {
		this.mMediaPlayer.start();
	}

	/** Pausing is only valid while playing; otherwise there is nothing to pause. */
	public void pause() {
		if (this.mMediaPlayer.isPlaying()) {
			this.mMediaPlayer.pause();
		}
	}

	/** Pauses and rewinds, so the player stays prepared and play() starts over. */
	public void stop() {
		this.pause();
		// AndEngine's stop() calls MediaPlayer.stop() instead.
		this.mMediaPlayer.seekTo(0);
	}

	public boolean isPlaying() {
		return this.mMediaPlayer.isPlaying();
	}

	public void setLooping(final boolean pLooping) {
		this.mMediaPlayer.setLooping(pLooping);
	}

	public void setVolume(final float pVolume) {
		this.mMediaPlayer.setVolume(pVolume, pVolume);
	}
}
