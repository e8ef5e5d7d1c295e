package parcels;

import android.os.Parcel;

public final class ParcelReader {
    @SuppressWarnings("unchecked")
    public static <T> T read(Class<T> clazz, Parcel parcel) {
        // Reads a parcelable with the class loader of clazz.
        return (T) parcel.readParcelable(clazz.getClassLoader());
    }
}
