package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId

/**
 * Содержит информацию о пользователе, с основным полем [fullName].
 */
data class WidgetBirthdayEntry(
    /**
     * Ид пользователя в VK.
     */
    val uid: UserId = UserId.DEFAULT,

    /**
     * Полное имя пользователя.
     */
    val fullName: String? = null,

    /**
     * Фото пользователя.
     */
    val photo: String? = null,

    /**
     * Дополнительная информация.
     */
    val subtitle: String? = null,

    /**
     * Флаг, который указывает на то, празднует ли пользователь день рождения сегодня.
     */
    val isToday: Boolean = false
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; uid is never written as null,
     * so the !! holds for parcels made by this class.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<UserId>(UserId::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uid, 0)
        parcel.writeString(fullName)
        parcel.writeString(photo)
        parcel.writeString(subtitle)
        // The boolean is stored as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        parcel.writeByte(if (isToday) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetBirthdayEntry> {
        override fun createFromParcel(parcel: Parcel): WidgetBirthdayEntry {
            return WidgetBirthdayEntry(parcel)
        }

        override fun newArray(size: Int): Array<WidgetBirthdayEntry?> {
            return arrayOfNulls(size)
        }
    }
}
