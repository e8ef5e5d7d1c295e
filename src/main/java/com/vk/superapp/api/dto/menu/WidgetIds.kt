package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** How a super-app widget is known: its uid, its universal widget id and its names. */
data class WidgetIds(
    val simpleId: String,
    val universalId: Int,
    val compactName: String,
    val regularName: String
) : Parcelable {

    val uid: String
        get() = simpleId

    val id: Int
        get() = universalId

    /** The peer a widget's callbacks are sent for: the widget's uid. */
    val peerId: String
        get() = simpleId

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(simpleId)
        parcel.writeInt(universalId)
        parcel.writeString(compactName)
        parcel.writeString(regularName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetIds> {
        @JvmStatic
        fun parse(json: JSONObject): WidgetIds = WidgetIds(
            json.optString("uid"),
            json.optString("widget_id").toIntOrNull() ?: 0,
            json.optString("compact_name"),
            json.optString("name")
        )

        override fun createFromParcel(parcel: Parcel): WidgetIds = WidgetIds(parcel)

        override fun newArray(size: Int): Array<WidgetIds?> = arrayOfNulls(size)
    }
}
