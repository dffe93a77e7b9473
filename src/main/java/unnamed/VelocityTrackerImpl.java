/*
 * X velocity lookup for a tracker and a pointer id, per platform level.
 */
package unnamed;

import android.view.VelocityTracker;

interface VelocityTrackerImpl {
	float getXVelocity(VelocityTracker tracker, int pointerId);
}
