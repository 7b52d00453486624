// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;

public abstract class BaseTouchController implements ITouchController {
	private ITouchEventCallback mTouchEventCallback;

	public void setTouchEventCallback(ITouchEventCallback pTouchEventCallback) {
		mTouchEventCallback = pTouchEventCallback;
	}

	protected boolean fireTouchEvent(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
		return mTouchEventCallback.onTouchEvent(new TouchEvent(pX, pY, pAction, pPointerID, pMotionEvent));
	}
}
