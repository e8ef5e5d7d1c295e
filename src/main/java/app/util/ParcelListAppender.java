/*
 * Builds one element from source via creator, which advances source's read position, appends it to
 * list, and returns n + len.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelListAppender {
    public static <T> int readIntoList(Parcelable.Creator<T> creator, Parcel source, ArrayList<T> list, int n, int len) {
        list.add(creator.createFromParcel(source));
        return n + len;
    }
}
