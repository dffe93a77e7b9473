/*
 * Adds the view's own horizontal scroll check on top of the real over-scroll mode.
 */
package unnamed;

import android.view.View;

final class ViewCompatIcsImpl extends ViewCompatGingerbreadImpl {
	public final boolean canScrollHorizontally(View view, int direction) {
		return view.canScrollHorizontally(direction);
	}
}
