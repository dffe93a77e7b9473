/*
 * Static facade that picks a MotionEventImpl once at class load, the multi-pointer one from SDK
 * level 5 and the single-pointer one below, and forwards each pointer query to it.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

public final class MotionEventCompat {
	private static MotionEventImpl impl;

	static {
		if (Build.VERSION.SDK_INT >= 5)
			impl = new EclairMotionEventImpl();
		else
			impl = new BaseMotionEventImpl();
	}

	public static int getActionIndex(MotionEvent event) {
		// The pointer index sits in the upper bits of the action, and masking then shifting
		// extracts it; a plain single-touch action gives 0.
		return (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
	}

	public static int findPointerIndex(MotionEvent event, int pointerId) {
		return impl.findPointerIndex(event, pointerId);
	}

	public static int getPointerId(MotionEvent event, int pointerIndex) {
		return impl.getPointerId(event, pointerIndex);
	}

	public static float getX(MotionEvent event, int pointerIndex) {
		return impl.getX(event, pointerIndex);
	}

	public static float getY(MotionEvent event, int pointerIndex) {
		return impl.getY(event, pointerIndex);
	}
}
