/*
 * Writes n, then v as 1 for true or 0 for false; a null v throws on unboxing.
 */
package app.util;

import android.os.Parcel;

public final class ParcelBooleanWriter {
    public static void writeBooleanValue(Parcel source, int n, Boolean v) {
        source.writeInt(n);
        source.writeInt(true == v ? 1 : 0);
    }
}
