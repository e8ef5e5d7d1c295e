package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Whether a widget is shown and whether the user may remove it. */
data class WidgetSettings(
    val isEnabled: Boolean,
    val isUnremovable: Boolean
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte(), parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isEnabled) 1 else 0)
        parcel.writeByte(if (isUnremovable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetSettings> {
        @JvmStatic
        fun parse(json: JSONObject): WidgetSettings =
            WidgetSettings(json.optBoolean("is_enabled", true), json.optBoolean("is_unremovable", false))

        override fun createFromParcel(parcel: Parcel): WidgetSettings = WidgetSettings(parcel)

        override fun newArray(size: Int): Array<WidgetSettings?> = arrayOfNulls(size)
    }
}
