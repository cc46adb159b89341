package app.remote.binder;

import android.os.Parcel;

/**
 * Booleans on a parcel as ints, 1 for true and 0 for false.
 */
public final class ParcelCodec {

	public static void writeBoolean(Parcel parcel, boolean value) {
		parcel.writeInt(value ? 1 : 0);
	}

	public static boolean readBoolean(Parcel parcel) {
		// Any nonzero int reads as true, not only 1.
		return parcel.readInt() != 0;
	}
}
