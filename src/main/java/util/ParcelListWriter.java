package util;

import android.os.Parcel;

import java.util.Iterator;
import java.util.List;

public final class ParcelListWriter {
    /**
     * Writes the marker and the size of the list; the caller writes the items in list order.
     */
    public static <T> Iterator<T> writeSizeAndIterator(Parcel parcel, int marker, List<T> list) {
        parcel.writeInt(marker);
        parcel.writeInt(list.size());
        return list.iterator();
    }

    public static <T> List<T> writeList(Parcel parcel, int marker, List<T> list) {
        parcel.writeInt(marker);
        parcel.writeInt(list.size());
        return list;
    }
}
