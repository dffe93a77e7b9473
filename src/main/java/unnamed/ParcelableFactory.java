/*
 * Creates objects from a parcel and a class loader, and arrays to hold them.
 */
package unnamed;

import android.os.Parcel;

public interface ParcelableFactory {

	Object createFromParcel(Parcel source, ClassLoader loader);

	Object[] newArray(int size);
}
