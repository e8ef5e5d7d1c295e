package app.hashutil;

import android.os.Parcel;

public final class ParcelStrings {
    /**
     * Reads a string that must be present; a null read fails with the name in the message.
     */
    public static String readNonNullString(Parcel parcel, String name) {
        String value = parcel.readString();
        if (value == null) {
            throw new IllegalStateException("Required value was null: " + name);
        }
        return value;
    }
}
