// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Runs over a duration, telling its listener when it starts (first update) and finishes. */
public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	private final IEntityModifierListener mListener;
	private float mElapsed;
	private boolean mStarted;
	protected boolean mFinished;

	protected EntityModifier(float pDuration, IEntityModifierListener pListener) {
		mDuration = pDuration;
		mListener = pListener;
	}

	public boolean isFinished() { return mFinished; }

	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pEntity);
			}
		}
		final float used = onManagedUpdate(pSecondsElapsed, pEntity);
		if (mFinished && mListener != null) {
			mListener.onModifierFinished(this, pEntity);
		}
		return used;
	}

	/** Sets mFinished when done; returns the seconds used. */
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pEntity) {
		final float used = Math.min(pSecondsElapsed, mDuration - mElapsed);
		mElapsed += used;
		mFinished = mElapsed >= mDuration;
		onSetValue(pEntity, mFinished ? 1 : mElapsed / mDuration);
		return used;
	}

	protected void onSetValue(IEntity pEntity, float pPercentageDone) {
	}
}
