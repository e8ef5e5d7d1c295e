package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Sends [message] to the chat [peerId]. */
data class WebActionSendMessage(
    val peerId: Int,
    val message: WebMessage,
    override val fallbackAction: WebAction?,
    override val accessibilityLabel: String?,
    override val type: String
) : WebAction() {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(WebMessage::class.java.classLoader)!!,
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(peerId)
        parcel.writeParcelable(message, flags)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<WebActionSendMessage> {
        fun parse(json: JSONObject): WebActionSendMessage = WebActionSendMessage(
            json.getInt("peer_id"),
            WebMessage.parse(json.getJSONObject("message")),
            parseFallbackAction(json),
            parseAccessibilityLabel(json),
            json.getString("type")
        )

        override fun createFromParcel(parcel: Parcel): WebActionSendMessage = WebActionSendMessage(parcel)

        override fun newArray(size: Int): Array<WebActionSendMessage?> = arrayOfNulls(size)
    }
}
