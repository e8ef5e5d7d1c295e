/*
 * Holds one WebImage set of sizes and carries it through Android Parcels: writeToParcel writes
 * that field, and CREATOR's Parcel constructor reads it back.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

data class WebPhoto(
    val sizes: WebImage
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WebImage::class.java.classLoader)!!
    )

    fun getImageByWidth(width: Int): WebImageSize {
        // Falls back to WebImageSize.EMPTY when no size is found, so callers never get null.
        return sizes.getImageByWidth(width) ?: WebImageSize.EMPTY
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(sizes, flags)
    }

    companion object CREATOR : Parcelable.Creator<WebPhoto> {
        override fun createFromParcel(parcel: Parcel): WebPhoto {
            return WebPhoto(parcel)
        }

        override fun newArray(size: Int): Array<WebPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
