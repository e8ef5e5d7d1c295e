/*
 * Writes first, then unboxes and writes second; a null second throws NullPointerException.
 */
package app.util;

import android.os.Parcel;

public final class NullableIntParcel {
    public static void writeIntegerPair(Parcel source, int first, Integer second) {
        source.writeInt(first);
        source.writeInt(second);
    }
}
