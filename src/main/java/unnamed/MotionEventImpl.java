/*
 * Pointer lookups on a MotionEvent, by pointer id or by pointer index, implemented per platform
 * level.
 */
package unnamed;

import android.view.MotionEvent;

interface MotionEventImpl {
	int findPointerIndex(MotionEvent event, int pointerId);

	int getPointerId(MotionEvent event, int pointerIndex);

	float getX(MotionEvent event, int pointerIndex);

	float getY(MotionEvent event, int pointerIndex);
}
