/*
 * Pairs a numeric user id with a WebImage photo, read from JSON by parse or moved through a
 * Parcel. The parcel constructor reads the long and then the parcelable in the order writeToParcel
 * writes them.
 */
package com.vk.superapp.api.dto.app.catalog.footer

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import kotlin.jvm.JvmField
import org.json.JSONObject

data class ProfileItem(
    val userId: Long,
    val photo: WebImage
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable<WebImage>(WebImage::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeParcelable(photo, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileItem> =
            object : Parcelable.Creator<ProfileItem> {

                override fun createFromParcel(source: Parcel): ProfileItem = ProfileItem(source)

                override fun newArray(size: Int): Array<ProfileItem?> = arrayOfNulls(size)

            }

        fun parse(json: JSONObject): ProfileItem = ProfileItem(
            userId = json.getLong("object_id"),
            photo = WebImage.CREATOR.parse(json.getJSONArray("items"))
        )
    }
}
