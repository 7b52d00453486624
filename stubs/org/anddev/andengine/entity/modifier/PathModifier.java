// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Moves the entity along a path; each segment takes time in proportion to its length. */
public class PathModifier extends EntityModifier {
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private final float[] mDistances;
	private int mSegment = -1;

	/**
	 * A path of fewer than two points is accepted here and fails with an index error on the first
	 * update; AndEngine's constructor throws IllegalArgumentException for it.
	 */
	public PathModifier(float pDuration, Path pPath, IEntityModifierListener pEntityModifierListener, IPathModifierListener pPathModifierListener) {
		super(pDuration, pEntityModifierListener);
		mPath = pPath;
		mPathModifierListener = pPathModifierListener;
		mDistances = new float[pPath.mCount];
		for (int i = 1; i < pPath.mCount; i++) {
			mDistances[i] = mDistances[i - 1] + (float) Math.hypot(pPath.mX[i] - pPath.mX[i - 1], pPath.mY[i] - pPath.mY[i - 1]);
		}
	}

	@Override
	protected void onSetValue(IEntity pEntity, float pPercentageDone) {
		if (mSegment < 0) {
			mPathModifierListener.onPathStarted(this, pEntity);
		}
		final int last = mPath.mCount - 2;
		final float distance = pPercentageDone * mDistances[last + 1];
		int i = 0;
		while (i < last && distance > mDistances[i + 1]) {
			i++;
		}
		while (mSegment < i) {
			if (mSegment >= 0) {
				mPathModifierListener.onPathWaypointFinished(this, pEntity, mSegment);
			}
			mPathModifierListener.onPathWaypointStarted(this, pEntity, ++mSegment);
		}
		final float length = mDistances[i + 1] - mDistances[i];
		final float t = length == 0 ? 1 : (distance - mDistances[i]) / length;
		pEntity.setPosition(mPath.mX[i] + (mPath.mX[i + 1] - mPath.mX[i]) * t, mPath.mY[i] + (mPath.mY[i + 1] - mPath.mY[i]) * t);
		if (pPercentageDone >= 1) {
			mPathModifierListener.onPathWaypointFinished(this, pEntity, i);
			mPathModifierListener.onPathFinished(this, pEntity);
		}
	}

	public static class Path {
		private final float[] mX, mY;
		private int mCount;

		public Path(int pCapacity) {
			mX = new float[pCapacity];
			mY = new float[pCapacity];
		}

		public Path to(float pX, float pY) {
			mX[mCount] = pX;
			mY[mCount++] = pY;
			return this;
		}
	}

	public interface IPathModifierListener {
		public void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}
}
