// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Keeps a current tile and steps it over update time. Loop count -1 = forever, n = n + 1 runs. */
public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex, mFirstTileIndex, mFrame, mLoopsLeft;
	private long[] mFrameDurations;
	private float mFrameElapsedMs;
	private boolean mAnimationRunning;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		mTiledTextureRegion = pTiledTextureRegion;
		mWidth = pTiledTextureRegion.getTileWidth();
		mHeight = pTiledTextureRegion.getTileHeight();
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }
	public void setCurrentTileIndex(int pTileIndex) { mCurrentTileIndex = pTileIndex; }
	public void setCurrentTileIndex(int pColumn, int pRow) { mCurrentTileIndex = pRow * mTiledTextureRegion.getTileColumns() + pColumn; }

	public void animate(long pFrameDurationEach) {
		animate(pFrameDurationEach, -1);
	}

	public void animate(long pFrameDurationEach, int pLoopCount) {
		final long[] durations = new long[mTiledTextureRegion.getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, durations.length - 1, pLoopCount);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount) {
		if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("pFrameDurations must have length " + (pLastTileIndex - pFirstTileIndex + 1));
		}
		mFrameDurations = pFrameDurations.clone();
		mFirstTileIndex = mCurrentTileIndex = pFirstTileIndex;
		mLoopsLeft = pLoopCount;
		mFrame = 0;
		mFrameElapsedMs = 0;
		mAnimationRunning = true;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			mFrameElapsedMs += pSecondsElapsed * 1000;
			while (mAnimationRunning && mFrameElapsedMs >= mFrameDurations[mFrame]) {
				mFrameElapsedMs -= mFrameDurations[mFrame];
				if (mFrame + 1 < mFrameDurations.length) {
					mFrame++;
				} else if (mLoopsLeft != 0) {
					if (mLoopsLeft > 0) {
						mLoopsLeft--;
					}
					mFrame = 0;
				} else {
					mAnimationRunning = false;
				}
				mCurrentTileIndex = mFirstTileIndex + mFrame;
			}
		}
		super.onUpdate(pSecondsElapsed);
	}
}
