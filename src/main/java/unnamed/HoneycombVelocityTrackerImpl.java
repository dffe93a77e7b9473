/*
 * Velocity lookup that returns the X velocity of the given pointer id.
 */
package unnamed;

import android.view.VelocityTracker;

final class HoneycombVelocityTrackerImpl implements VelocityTrackerImpl {
	public final float getXVelocity(VelocityTracker tracker, int pointerId) {
		return tracker.getXVelocity(pointerId);
	}
}
