package com.vk.superapp.bridges.dto

import android.os.Parcel
import android.os.Parcelable

/** Someone a link was shared to in a message: the share screen hands them back to the mini app. */
data class WebTarget(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val photoUrl: String?,
    val sex: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(photoUrl)
        parcel.writeInt(sex)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebTarget> {
        override fun createFromParcel(parcel: Parcel): WebTarget = WebTarget(parcel)

        override fun newArray(size: Int): Array<WebTarget?> = arrayOfNulls(size)
    }
}
