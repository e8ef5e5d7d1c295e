package util

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.internal.Intrinsics

// Fails with a NullPointerException naming paramName when parcel is null.
fun <T : Parcelable> readParcelableChecked(parcel: Parcel?, paramName: String, clazz: Class<T>): T {
    // Throws before the parcel is touched, so the message names paramName, not the read below.
    Intrinsics.checkNotNullParameter(parcel, paramName)
    // Throws if the parcel holds null at this position.
    return parcel!!.readParcelable<T>(clazz.classLoader)!!
}
