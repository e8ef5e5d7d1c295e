package util;

import android.os.Parcel;

public final class ParcelUtils {
    @SuppressWarnings("unchecked")
    public static <T> T readParcelable(Class<T> clazz, Parcel parcel) {
        // Reads a parcelable with the class loader of clazz.
        return (T) parcel.readParcelable(clazz.getClassLoader());
    }
}
