package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable

/** A login and (when the user saved one) a password. */
data class VkAuthCredentials(
    val username: String,
    val password: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString().orEmpty(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(password)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VkAuthCredentials> {
        override fun createFromParcel(parcel: Parcel): VkAuthCredentials = VkAuthCredentials(parcel)

        override fun newArray(size: Int): Array<VkAuthCredentials?> = arrayOfNulls(size)
    }
}
