package com.vk.superapp.api.dto.assistant

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** A reply the assistant widget suggests: its text, and what a tap sends back (payload, callback data, event). */
data class AssistantSuggest(
    val id: String,
    val text: String,
    val payload: String?,
    val type: String?,
    val callbackData: String?,
    val event: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        parcel.writeString(payload)
        parcel.writeString(type)
        parcel.writeString(callbackData)
        parcel.writeString(event)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AssistantSuggest> {
        fun parse(json: JSONObject): AssistantSuggest = AssistantSuggest(
            json.optString("id"),
            json.optString("text"),
            json.optString("payload").ifEmpty { null },
            json.optString("type").ifEmpty { null },
            json.optString("callback_data").ifEmpty { null },
            json.optString("event").ifEmpty { null }
        )

        override fun createFromParcel(parcel: Parcel): AssistantSuggest = AssistantSuggest(parcel)

        override fun newArray(size: Int): Array<AssistantSuggest?> = arrayOfNulls(size)
    }
}
