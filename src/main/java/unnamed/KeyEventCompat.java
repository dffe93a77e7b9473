/*
 * Static facade that picks a KeyEventImpl once at class load, by whether the SDK level is 11 or
 * above, and passes each event's meta state to it.
 */
package unnamed;

import android.os.Build;
import android.view.KeyEvent;

public final class KeyEventCompat {
	private static KeyEventImpl impl;

	static {
		if (Build.VERSION.SDK_INT >= 11)
			impl = new HoneycombKeyEventImpl();
		else
			impl = new LegacyKeyEventImpl();
	}

	public static boolean hasNoModifiers(KeyEvent event) {
		return impl.hasNoModifiers(event.getMetaState());
	}

	public static boolean hasModifiers(KeyEvent event, int modifiers) {
		return impl.hasModifiers(event.getMetaState(), modifiers);
	}
}
