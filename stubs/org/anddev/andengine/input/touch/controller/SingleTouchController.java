// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

/** Hands on the first pointer only. */
public class SingleTouchController extends BaseTouchController {
	public boolean onHandleMotionEvent(MotionEvent pMotionEvent) {
		return fireTouchEvent(pMotionEvent.getX(), pMotionEvent.getY(), pMotionEvent.getActionMasked(), pMotionEvent.getPointerId(0), pMotionEvent);
	}
}
