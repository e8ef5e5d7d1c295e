/*
 * Carries a message's text, payload and confirmation flag, built either from JSON through parse or
 * from a Parcel, and written to a Parcel in a fixed field order that the Parcel constructor reads
 * back.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.extensions.toInt
import org.json.JSONObject

data class WebMessage(
    val text: String?,
    val payload: String?,
    val showConfirmation: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(text)
            writeString(payload)
            writeInt(showConfirmation.toInt())
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WebMessage> {
        override fun createFromParcel(parcel: Parcel) = WebMessage(parcel)

        override fun newArray(size: Int) = arrayOfNulls<WebMessage>(size)

        /**
         * A missing "show_confirmation" key leaves showConfirmation false.
         */
        fun parse(json: JSONObject): WebMessage {
            val text = json.optString("text")
            val payload = json.optString("payload")
            val showConfirmation = json.optBoolean("show_confirmation", false)

            return WebMessage(text, payload, showConfirmation)
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, and any flag value other than
     * 1 becomes false.
     */
    constructor(parcel: Parcel) : this(
        text = parcel.readString(),
        payload = parcel.readString(),
        showConfirmation = parcel.readInt() == 1
    )
}
