/*
 * Carries a message's from and to values, primary flag and text, read leniently from JSON by parse
 * and passed through a Parcel in one fixed field order.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Информация о сообщении
 *
 * @property from Значение поля "from"
 * @property to Значение поля "to"
 * @property primary Признак того, что тип сообщения равен "primary"
 * @property text Текст
 */
data class WidgetMessage(val from: Int, val to: Int, val primary: Boolean, val text: String) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(from)
        parcel.writeInt(to)
        // The flag goes as one byte, 1 or 0; reading treats any non-zero byte as true.
        parcel.writeByte(if (primary) 1 else 0)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetMessage> {
        fun parse(json: JSONObject): WidgetMessage? {
            // A missing or non-numeric "from" or "to" becomes 0, since optInt falls back to 0.
            val from = json.optInt("from")
            val to = json.optInt("to")
            // Only an exact, case-sensitive "primary" sets the flag; any other type, or none,
            // gives false.
            val primary = json.optString("type") == "primary"
            val text = json.optString("text")
            return WidgetMessage(from, to, primary, text)
        }

        override fun createFromParcel(parcel: Parcel): WidgetMessage {
            return WidgetMessage(parcel)
        }

        override fun newArray(size: Int): Array<WidgetMessage?> {
            return arrayOfNulls(size)
        }
    }
}
