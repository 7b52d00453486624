// Stand-in for AndEngine (GLES1 API): only what this game calls.
package org.anddev.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicFactory {
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final MediaPlayer mediaPlayer = new MediaPlayer();
		final AssetFileDescriptor fd = pContext.getAssets().openFd(pAssetPath);
		mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		fd.close();
		mediaPlayer.prepare();
		final Music music = new Music(mediaPlayer);
		pMusicManager.add(music);
		return music;
	}
}
