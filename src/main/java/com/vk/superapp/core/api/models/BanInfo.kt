package com.vk.superapp.core.api.models

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** A blocked account: its member's name and the credentials the ban screen opens with. */
data class BanInfo(
    val memberName: String?,
    val accessToken: String?,
    val secret: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberName)
        parcel.writeString(accessToken)
        parcel.writeString(secret)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BanInfo> {
        /** The ban info an API error carries; throws when it has no access token. */
        @JvmStatic
        fun parse(json: JSONObject): BanInfo = BanInfo(
            json.optString("member_name").takeIf { it.isNotEmpty() },
            json.getString("access_token"),
            json.optString("secret").takeIf { it.isNotEmpty() }
        )

        override fun createFromParcel(parcel: Parcel): BanInfo = BanInfo(parcel)

        override fun newArray(size: Int): Array<BanInfo?> = arrayOfNulls(size)
    }
}
