/*
 * Fallback velocity lookup that ignores the pointer id and returns the tracker's single X
 * velocity.
 */
package unnamed;

import android.view.VelocityTracker;

final class BaseVelocityTrackerImpl implements VelocityTrackerImpl {
	public final float getXVelocity(VelocityTracker tracker, int pointerId) {
		return tracker.getXVelocity();
	}
}
