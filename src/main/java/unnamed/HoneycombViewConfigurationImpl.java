/*
 * Touch slop taken from the paging touch slop rather than the plain scaled one.
 */
package unnamed;

import android.view.ViewConfiguration;

final class HoneycombViewConfigurationImpl implements ViewConfigurationImpl {
	public final int getTouchSlop(ViewConfiguration config) {
		return config.getScaledPagingTouchSlop();
	}
}
