package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Opens the picker of the user's town. */
data class WebActionLocalityPicker(
    override val fallbackAction: WebAction?,
    override val accessibilityLabel: String?,
    override val type: String
) : WebAction() {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<WebActionLocalityPicker> {
        fun parse(json: JSONObject): WebActionLocalityPicker = WebActionLocalityPicker(
            parseFallbackAction(json),
            parseAccessibilityLabel(json),
            json.getString("type")
        )

        override fun createFromParcel(parcel: Parcel): WebActionLocalityPicker = WebActionLocalityPicker(parcel)

        override fun newArray(size: Int): Array<WebActionLocalityPicker?> = arrayOfNulls(size)
    }
}
