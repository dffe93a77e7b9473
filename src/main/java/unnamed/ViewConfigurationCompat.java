/*
 * Static facade that uses the paging touch slop from SDK level 11 and the plain scaled slop below,
 * a choice fixed once at class load.
 */
package unnamed;

import android.os.Build;
import android.view.ViewConfiguration;

public final class ViewConfigurationCompat {
	private static ViewConfigurationImpl impl;

	static {
		if (Build.VERSION.SDK_INT >= 11)
			impl = new HoneycombViewConfigurationImpl();
		else
			impl = new BaseViewConfigurationImpl();
	}

	public static int getTouchSlop(ViewConfiguration config) {
		return impl.getTouchSlop(config);
	}
}
