// Stand-in for AndEngine (GLES1 API): only what this game calls.
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

/** Keeps the engine's Music instances. */
public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	public void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}
}
