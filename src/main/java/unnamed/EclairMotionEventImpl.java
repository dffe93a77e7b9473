/*
 * Multi-pointer MotionEventImpl that passes each call straight to the MotionEvent's own
 * pointer-indexed methods, so ids and indexes follow the event's real pointers instead of being
 * fixed at zero.
 */
package unnamed;

import android.view.MotionEvent;

final class EclairMotionEventImpl implements MotionEventImpl {
	public final int findPointerIndex(MotionEvent event, int pointerId) {
		return event.findPointerIndex(pointerId);
	}

	public final int getPointerId(MotionEvent event, int pointerIndex) {
		return event.getPointerId(pointerIndex);
	}

	public final float getX(MotionEvent event, int pointerIndex) {
		return event.getX(pointerIndex);
	}

	public final float getY(MotionEvent event, int pointerIndex) {
		return event.getY(pointerIndex);
	}
}
