package collision;

import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.BaseTouchController;

/**
 * Hands every pointer of a MotionEvent on as its own touch: a (pointer) down or up for the pointer
 * that changed, a move or cancel for every pointer.
 */
public class MultiTouchController extends BaseTouchController {
	@Override
	public boolean onHandleMotionEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// For ACTION_DOWN the action index is 0; for a pointer down it is the one pointer that
			// just touched.
			return fire(event, event.getActionIndex(), TouchEvent.ACTION_DOWN);
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			return fire(event, event.getActionIndex(), TouchEvent.ACTION_UP);
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_CANCEL:
			boolean handled = false;
			// A move or cancel event carries no single changed pointer, so every pointer still
			// down is passed on.
			for (int i = 0; i < event.getPointerCount(); i++) {
				// |= does not short-circuit, so every pointer is fired even after one has been
				// handled.
				handled |= fire(event, i, event.getActionMasked());
			}
			return handled;
		// Other actions, such as hover or outside, are left unconsumed.
		default:
			return false;
		}
	}

	private boolean fire(MotionEvent event, int index, int action) {
		return fireTouchEvent(event.getX(index), event.getY(index), action, event.getPointerId(index), event);
	}
}
