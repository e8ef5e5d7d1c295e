/*
 * Holds an action that carries a peer id along with the fallback, accessibility label and type
 * fields that WebAction declares. It can be built from a Parcel or from a JSON object. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class WebActionCall(
    val peerId: Int,
    override val fallbackAction: WebAction?,
    override val accessibilityLabel: String?,
    override val type: String
) : WebAction() {

    /**
     * The reads must stay in writeToParcel's order. A null type string throws NullPointerException
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(peerId)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<WebActionCall> {
        override fun createFromParcel(parcel: Parcel): WebActionCall {
            return WebActionCall(parcel)
        }

        override fun newArray(size: Int): Array<WebActionCall?> {
            return arrayOfNulls(size)
        }

        /**
         * getInt and getString throw JSONException when peer_id or type is missing. The inherited
         * helpers read the fallback action and the label.
         */
        fun parse(json: JSONObject): WebActionCall {
            val peerId = json.getInt("peer_id")
            val fallbackAction = parseFallbackAction(json)
            val accessibilityLabel = parseAccessibilityLabel(json)
            val type = json.getString("type")
            return WebActionCall(
                peerId,
                fallbackAction,
                accessibilityLabel,
                type
            )
        }
    }
}
