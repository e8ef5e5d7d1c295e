/*
 * Writes n, then the unboxed float, so f must be non-null.
 */
package app.util;

import android.os.Parcel;

public final class ParcelFloatWriter {
    public static void writeFloatValue(Parcel parcel, int n, Float f) {
        parcel.writeInt(n);
        parcel.writeFloat(f);
    }
}
