package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONObject

data class WebImage(
    val images: List<WebImageSize>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(WebImageSize.CREATOR) ?: emptyList<WebImageSize>()
    )

    /** The smallest size at least as wide as [width], else the widest one; null when empty. */
    fun getImageByWidth(width: Int): WebImageSize? =
        getImageByWidthAtLeast(width) ?: images.maxByOrNull { it.width }

    /** The smallest size at least as wide as [width], or null. */
    fun getImageByWidthAtLeast(width: Int): WebImageSize? =
        images.filter { it.width >= width }.minByOrNull { it.width }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(images)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebImage> {
        @JvmStatic
        fun parse(array: JSONArray?): WebImage {
            if (array == null) return WebImage(emptyList())
            val sizes = (0 until array.length()).mapNotNull { i ->
                array.optJSONObject(i)?.let { WebImageSize.parse(it) }
            }
            return WebImage(sizes)
        }

        /** Square sizes given as "<prefix><width>" keys, e.g. photo_50, photo_100. */
        @JvmStatic
        fun parse(prefix: String, json: JSONObject): WebImage = WebImage(
            json.keys().asSequence()
                .filter { it.startsWith(prefix) }
                .mapNotNull { key ->
                    val size = key.removePrefix(prefix).toIntOrNull() ?: return@mapNotNull null
                    json.optString(key).takeIf { it.isNotEmpty() }?.let { WebImageSize(it, size, size) }
                }
                .sortedBy { it.width }
                .toList()
        )

        override fun createFromParcel(parcel: Parcel): WebImage = WebImage(parcel)

        override fun newArray(size: Int): Array<WebImage?> = arrayOfNulls(size)
    }
}
