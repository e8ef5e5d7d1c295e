package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Sends [payload] back to the widget's server. */
data class WebActionCallback(
    val payload: String,
    override val fallbackAction: WebAction?,
    override val accessibilityLabel: String?,
    override val type: String
) : WebAction() {

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payload)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<WebActionCallback> {
        fun parse(json: JSONObject): WebActionCallback = WebActionCallback(
            json.optString("payload"),
            parseFallbackAction(json),
            parseAccessibilityLabel(json),
            json.getString("type")
        )

        override fun createFromParcel(parcel: Parcel): WebActionCallback = WebActionCallback(parcel)

        override fun newArray(size: Int): Array<WebActionCallback?> = arrayOfNulls(size)
    }
}
