package com.vk.dto.common.id

import android.os.Parcel
import android.os.Parcelable

/**
 * Id of a user or (negative) of a community.
 */
data class UserId(val value: Long) : Parcelable {

    override fun toString(): String = value.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(value)
    }

    companion object {
        @JvmField
        val DEFAULT = UserId(0L)

        @JvmStatic
        fun fromLegacyValue(value: Int): UserId = UserId(value.toLong())

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserId> {
            override fun createFromParcel(source: Parcel) = UserId(source.readLong())
            override fun newArray(size: Int) = arrayOfNulls<UserId>(size)
        }
    }
}

fun Long.toUserId(): UserId = UserId(this)

fun Int.toUserId(): UserId = UserId(this.toLong())

/** A real id is anything but the default (unknown) one. */
fun UserId?.isReal(): Boolean = this != null && value != 0L
