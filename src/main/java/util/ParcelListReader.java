package util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelListReader {
    public static <T> int appendFromParcel(Parcelable.Creator<T> creator, Parcel source, List<T> list, int n, int len) {
        // Reads one element from source; the returned counter is advanced by len.
        list.add(creator.createFromParcel(source));
        return n + len;
    }

    public static <T> int readItem(Parcelable.Creator<T> creator, Parcel source, List<T> list, int n, int len) {
        return appendFromParcel(creator, source, list, n, len);
    }
}
