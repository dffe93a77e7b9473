/*
 * KeyEventImpl that hands both modifier checks to KeyEvent's static meta-state methods.
 */
package unnamed;

import android.view.KeyEvent;

final class HoneycombKeyEventImpl implements KeyEventImpl {
	public final boolean hasNoModifiers(int metaState) {
		return KeyEvent.metaStateHasNoModifiers(metaState);
	}

	public final boolean hasModifiers(int metaState, int modifiers) {
		return KeyEvent.metaStateHasModifiers(metaState, modifiers);
	}
}
