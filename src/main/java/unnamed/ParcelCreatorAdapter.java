/*
 * Adapts a ParcelableFactory to Parcelable.Creator: array creation passes straight through, and
 * createFromParcel calls the factory with a null class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreatorAdapter implements Parcelable.Creator {
	private ParcelableFactory delegate;

	public ParcelCreatorAdapter(ParcelableFactory delegate) {
		this.delegate = delegate;
	}

	public final Object createFromParcel(Parcel in) {
		return delegate.createFromParcel(in, null);
	}

	public final Object[] newArray(int size) {
		return delegate.newArray(size);
	}
}
