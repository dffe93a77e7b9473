/*
 * Abstract adapter base that leaves count and emptiness queries to subclasses; calling destroyItem
 * throws UnsupportedOperationException.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class PagerAdapterBase {
	public abstract int getCount();

	public abstract boolean isEmpty();
	
	public final void destroyItem(ViewGroup container, int position, Object object) {
		throw new UnsupportedOperationException("Required method destroyItem was not overridden");
	}
}
