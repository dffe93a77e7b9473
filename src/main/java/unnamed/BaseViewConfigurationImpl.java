/*
 * Fallback touch slop that returns the plain scaled touch slop from the configuration.
 */
package unnamed;

import android.view.ViewConfiguration;

final class BaseViewConfigurationImpl implements ViewConfigurationImpl {
	public final int getTouchSlop(ViewConfiguration config) {
		return config.getScaledTouchSlop();
	}
}
