/*
 * Reads a Parcelable with clazz's class loader, throwing NullPointerException on null.
 */
package util

import android.os.Parcel
import android.os.Parcelable

fun <T : Parcelable> readParcelable(clazz: Class<T>, parcel: Parcel): T {
    return parcel.readParcelable<T>(clazz.classLoader)!!
}
