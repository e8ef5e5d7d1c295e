/*
 * Writes n, then val as an int; val must be non-null to unbox.
 */
package app.util;

import android.os.Parcel;

public final class ParcelWriter {
    public static void writeIntegerValue(Parcel source, int n, Integer val) {
        source.writeInt(n);
        source.writeInt(val);
    }
}
