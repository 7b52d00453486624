// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;

/** Turns MotionEvents into TouchEvents for its callback (the engine). */
public interface ITouchController {
	public boolean onHandleMotionEvent(MotionEvent pMotionEvent);

	public void setTouchEventCallback(ITouchEventCallback pTouchEventCallback);

	public interface ITouchEventCallback {
		public boolean onTouchEvent(TouchEvent pTouchEvent);
	}
}
