package ru.pelraro.ui.bonus.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Shop.
 * @param longAddress is an address string representation that explain where the shop is located.
 * @param hours is a working hours of shop.
 */
data class Shop(
        val shortAddress: String,
        val longAddress: String,
        val hours: String
) : Parcelable {

    /**
     * Field order here and in createFromParcel must stay in step; a change to one needs the same
     * change in the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(shortAddress)
        writeString(longAddress)
        writeString(hours)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shop> = object : Parcelable.Creator<Shop> {
            // Every string is required; a null read throws, since the constructor takes only
            // non-null values.
            override fun createFromParcel(parcel: Parcel): Shop {
                val shortAddress = parcel.readString()!!
                val longAddress = parcel.readString()!!
                val hours = parcel.readString()!!
                return Shop(shortAddress, longAddress, hours)
            }

            override fun newArray(size: Int) = arrayOfNulls<Shop>(size)
        }
    }
}
