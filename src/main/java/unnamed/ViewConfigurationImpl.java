/*
 * Lets each platform level supply its own touch slop.
 */
package unnamed;

import android.view.ViewConfiguration;

/**
 * Version-specific touch slop, chosen by ViewConfigurationCompat.
 */
interface ViewConfigurationImpl {
	int getTouchSlop(ViewConfiguration config);
}
