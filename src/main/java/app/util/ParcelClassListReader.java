/*
 * Reads one Parcelable using clazz's class loader, casts it to T, appends it to list, and returns
 * n + len.
 */
package app.util;

import android.os.Parcel;

import java.util.ArrayList;

public final class ParcelClassListReader {
    public static <T> int readParcelableInto(Class<T> clazz, Parcel parcel, ArrayList<T> list, int n, int len) {
        list.add((T)parcel.readParcelable(clazz.getClassLoader()));
        return n + len;
    }
}
