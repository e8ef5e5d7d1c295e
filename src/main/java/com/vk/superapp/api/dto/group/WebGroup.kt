/*
 * Group record built either from a JSON object or from an Android Parcel. The parcel constructor
 * reads id, name, photo and closed in the same order that writeToParcel writes them, so changing
 * one order without the other misreads every field after the change.
 */
package com.vk.superapp.api.dto.group

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class WebGroup(
    val id: Long,
    var name: String,
    var photo: String,
    val closed: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(photo)
        parcel.writeInt(closed)
    }

    override fun describeContents(): Int = 0

    /**
     * Any positive closed value counts as closed, while zero or a negative value counts as open.
     */
    val isClosed: Boolean
        get() = closed > 0

    companion object CREATOR : Parcelable.Creator<WebGroup> {

        /**
         * Missing keys fall back to the opt defaults of 0 or an empty string.
         */
        fun fromJson(gr: JSONObject) = WebGroup(
            id = gr.optLong("id"),
            name = gr.optString("name"),
            photo = gr.optString("photo_100"),
            closed = gr.optInt("is_closed")
        )

        override fun createFromParcel(parcel: Parcel): WebGroup = WebGroup(parcel)

        override fun newArray(size: Int): Array<WebGroup?> = arrayOfNulls(size)
    }
}
