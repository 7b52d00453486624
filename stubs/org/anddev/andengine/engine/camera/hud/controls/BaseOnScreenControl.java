// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A child scene with a base and a knob. A DOWN on the base binds that pointer; while bound its
 * touches set the value (-1..1 per axis from the base's centre), reported every
 * pTimeBetweenUpdates seconds; its UP or CANCEL releases it and reports 0, 0 once.
 */
public abstract class BaseOnScreenControl extends Scene {
	private final Sprite mControlBase, mControlKnob;
	private final float mTimeBetweenUpdates;
	private final IOnScreenControlListener mOnScreenControlListener;
	private int mPointerID = -1;
	private float mValueX, mValueY, mSecondsSinceUpdate;

	public BaseOnScreenControl(float pX, float pY, Camera pCamera, TextureRegion pControlBaseTextureRegion, TextureRegion pControlKnobTextureRegion, float pTimeBetweenUpdates, IOnScreenControlListener pOnScreenControlListener) {
		mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion);
		mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion);
		mTimeBetweenUpdates = pTimeBetweenUpdates;
		mOnScreenControlListener = pOnScreenControlListener;
		setValue(0, 0);
		attachChild(mControlBase);
		attachChild(mControlKnob);
	}

	public Sprite getControlBase() { return mControlBase; }
	public Sprite getControlKnob() { return mControlKnob; }

	private void setValue(float pValueX, float pValueY) {
		// Each axis is clamped on its own, so a corner gives 1, 1; AndEngine's analog control
		// keeps the knob inside a circle, so the vector's length stays at most 1.
		mValueX = Math.max(-1, Math.min(1, pValueX));
		mValueY = Math.max(-1, Math.min(1, pValueY));
		final float halfWidth = mControlBase.getWidth() / 2, halfHeight = mControlBase.getHeight() / 2;
		mControlKnob.setPosition(mControlBase.getX() + halfWidth * (1 + mValueX) - mControlKnob.getWidth() / 2, mControlBase.getY() + halfHeight * (1 + mValueY) - mControlKnob.getHeight() / 2);
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		if (mPointerID == -1) {
			if (!pSceneTouchEvent.isActionDown() || !mControlBase.contains(x, y)) {
				return false;
			}
			mPointerID = pSceneTouchEvent.getPointerID();
			mSecondsSinceUpdate = 0;
		} else if (pSceneTouchEvent.getPointerID() != mPointerID) {
			return false;
		}
		if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
			mPointerID = -1;
			setValue(0, 0);
			mOnScreenControlListener.onControlChange(this, 0, 0);
		} else {
			final float halfWidth = mControlBase.getWidth() / 2, halfHeight = mControlBase.getHeight() / 2;
			setValue((x - mControlBase.getX() - halfWidth) / halfWidth, (y - mControlBase.getY() - halfHeight) / halfHeight);
		}
		return true;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		// Reports only while a pointer is bound, plus once on release; AndEngine's control reports
		// its value on every interval from a repeating timer, touched or not.
		if (mPointerID != -1) {
			mSecondsSinceUpdate += pSecondsElapsed;
			if (mSecondsSinceUpdate >= mTimeBetweenUpdates) {
				mSecondsSinceUpdate -= mTimeBetweenUpdates;
				mOnScreenControlListener.onControlChange(this, mValueX, mValueY);
			}
		}
	}

	public interface IOnScreenControlListener {
		public void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}
}
