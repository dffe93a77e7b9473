/*
 * Fallback view behaviour: over-scroll is reported as never and horizontal scrolling as
 * impossible.
 */
package unnamed;

import android.view.View;

class ViewCompatBaseImpl {
	public int getOverScrollMode(View view) {
		return View.OVER_SCROLL_NEVER;
	}

    public boolean canScrollHorizontally(View view, int direction) {
        return false;
    }
}
