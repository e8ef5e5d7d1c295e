/*
 * Holds a readable address, a locale and a date string, and carries them through Android Parcel or
 * Java serialization. The parcel constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package ru.pelraro.logic.content

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class MetaTaxi(val readableAddress: String, val locale: String, val dateStr: String) : Parcelable, Serializable {

    /**
     * Reads run in writeToParcel's order, and !! throws if a null string arrives.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(readableAddress)
        parcel.writeString(locale)
        parcel.writeString(dateStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetaTaxi> {
        override fun createFromParcel(parcel: Parcel): MetaTaxi {
            return MetaTaxi(parcel)
        }

        override fun newArray(size: Int): Array<MetaTaxi?> {
            return arrayOfNulls(size)
        }
    }
}
