/*
 * Static facade that picks a per-pointer velocity lookup at SDK level 11 or above and a
 * single-pointer one below, once at class load.
 */
package unnamed;

import android.os.Build;
import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
	private static VelocityTrackerImpl impl;

	static {
		if (Build.VERSION.SDK_INT >= 11)
			impl = new HoneycombVelocityTrackerImpl();
		else
			impl = new BaseVelocityTrackerImpl();
	}

	public static float getXVelocity(VelocityTracker tracker, int pointerId) {
		return impl.getXVelocity(tracker, pointerId);
	}
}
