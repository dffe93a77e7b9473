/*
 * Reads the view's real over-scroll mode, while horizontal scroll checks still return false.
 */
package unnamed;

import android.view.View;

class ViewCompatGingerbreadImpl extends ViewCompatBaseImpl {
	public final int getOverScrollMode(View view) {
		return view.getOverScrollMode();
	}
}
