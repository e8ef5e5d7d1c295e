package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class WebImageSize(
    val url: String,
    val width: Int,
    val height: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebImageSize> {
        @JvmField
        val EMPTY = WebImageSize("", 0, 0)

        @JvmStatic
        fun parse(json: JSONObject): WebImageSize = WebImageSize(
            json.optString("url", json.optString("src", "")),
            json.optInt("width"),
            json.optInt("height")
        )

        override fun createFromParcel(parcel: Parcel): WebImageSize = WebImageSize(parcel)

        override fun newArray(size: Int): Array<WebImageSize?> = arrayOfNulls(size)
    }
}
