package app.util;

import android.os.Parcel;

import java.util.Iterator;
import java.util.List;

public final class ParcelListHeaderWriter {
    /**
     * Writes the size of the list; the caller writes the items in list order.
     */
    public static <T> Iterator<T> writeHeaderAndIterator(List<T> list, Parcel parcel) {
        parcel.writeInt(list.size());
        return list.iterator();
    }
}
