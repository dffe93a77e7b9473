/*
 * Single-pointer fallback for the MotionEventImpl calls: only pointer id 0 and index 0 exist and
 * map to each other, and any other index throws IndexOutOfBoundsException.
 */
package unnamed;

import android.view.MotionEvent;

final class BaseMotionEventImpl implements MotionEventImpl {
	public final int findPointerIndex(MotionEvent event, int pointerId) {
		// Id 0 maps to index 0, and any other id gives -1, meaning not found.
		if (pointerId == 0) {
			return 0;
		}

		return -1;
	}

	public final int getPointerId(MotionEvent event, int pointerIndex) {
		if (pointerIndex != 0) {
			throw new IndexOutOfBoundsException(
					"Pre-Eclair does not support multiple pointers");
		}

		return 0;
	}

	public final float getX(MotionEvent event, int pointerIndex) {
		if (pointerIndex != 0) {
			throw new IndexOutOfBoundsException(
					"Pre-Eclair does not support multiple pointers");
		}

		return event.getX();
	}

	public final float getY(MotionEvent event, int pointerIndex) {
		if (pointerIndex != 0) {
			throw new IndexOutOfBoundsException(
					"Pre-Eclair does not support multiple pointers");
		}

		return event.getY();
	}
}
