/*
 * Holds an object id and two optional URLs for a widget button, built either from JSON through
 * parse or from a Parcel through CREATOR.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class WebButtonContext(
    val objectId: Long,
    val originalUrl: String?,
    val viewUrl: String?
) : Parcelable {

    /**
     * Reads a long and then two strings, the same order writeToParcel writes them, so changing the
     * order in only one place would put values in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(objectId)
        parcel.writeString(originalUrl)
        parcel.writeString(viewUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebButtonContext> {

        /**
         * Missing keys give 0 for objectId and empty strings, not null, for both URLs, because
         * optLong and optString fall back to those defaults.
         */
        fun parse(json: JSONObject): WebButtonContext {
            return WebButtonContext(
                objectId = json.optLong("object_id"),
                originalUrl = json.optString("original_url"),
                viewUrl = json.optString("view_url")
            )
        }

        override fun createFromParcel(parcel: Parcel): WebButtonContext =
            WebButtonContext(parcel)

        override fun newArray(size: Int): Array<WebButtonContext?> = arrayOfNulls(size)
    }
}
