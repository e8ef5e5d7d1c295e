package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** The badge drawn over a menu item or app: a promo text, a "new" mark, a dot or a counter. */
data class BadgeInfo(
    val promo: String = "",
    val isNew: Boolean = false,
    val hasDot: Boolean = false,
    val counter: Int = 0,
    val isFavourite: Boolean = false
) : Parcelable {

    /** Nothing to draw: no promo text, mark, dot or counter. */
    val isEmpty: Boolean
        get() = promo.isEmpty() && !isNew && !hasDot && counter == 0

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promo)
        parcel.writeByte(if (isNew) 1 else 0)
        parcel.writeByte(if (hasDot) 1 else 0)
        parcel.writeInt(counter)
        parcel.writeByte(if (isFavourite) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BadgeInfo> {
        @JvmStatic
        fun parse(json: JSONObject): BadgeInfo = BadgeInfo(
            json.optString("promo"),
            json.optBoolean("is_new"),
            json.optBoolean("has_dot"),
            json.optInt("counter"),
            json.optBoolean("is_favourite")
        )

        override fun createFromParcel(parcel: Parcel): BadgeInfo = BadgeInfo(parcel)

        override fun newArray(size: Int): Array<BadgeInfo?> = arrayOfNulls(size)
    }
}
