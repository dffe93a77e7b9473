/*
 * Builds a PhoneWindow, a com.android.internal class, directly for a panel that needs a window of
 * its own.
 */
package unnamed;

import android.content.Context;
import android.view.Window;

import com.android.internal.policy.PhoneWindow;

/**
 * Makes the platform's window for CIMediaController's panel.
 */
public final class WindowFactory {

	public static Window createWindow(Context context) {
		return new PhoneWindow(context);
	}
}
