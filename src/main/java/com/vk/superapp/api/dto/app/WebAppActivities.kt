/*
 * Describes one activity entry of a web app. It is built from a JSON object through parse or from
 * a Parcel, and written back to a Parcel field by field. writeToParcel and the Parcel constructor
 * must keep the same order: activityId, name, icons, badge, appId.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class WebAppActivities(
    val activityId: String,
    val name: String,
    val icons: WebImage,
    val badge: String?,
    val appId: Int,
) : Parcelable {

    override fun writeToParcel(s: Parcel, flags: Int) {
        s.writeString(activityId)
        s.writeString(name)
        s.writeParcelable(icons, flags)
        s.writeString(badge)
        s.writeInt(appId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebAppActivities> = object : Parcelable.Creator<WebAppActivities> {
            override fun createFromParcel(parcel: Parcel): WebAppActivities {
                return WebAppActivities(parcel)
            }

            override fun newArray(size: Int): Array<WebAppActivities?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun parse(json: JSONObject): WebAppActivities = parseActivity(json)

        fun parseActivity(json: JSONObject): WebAppActivities {
            // getString throws JSONException if activity_id or name is missing, while the
            // remaining keys fall back to defaults.
            val activityId = json.getString("activity_id")
            val name = json.getString("name")
            val icons = WebImage.parse(json.optJSONArray("icon"))
            // optString returns an empty string, not null, when badge is absent.
            val badge = json.optString("badge")
            val appId = json.optInt("app_id", 0)
            return WebAppActivities(activityId = activityId, name = name, icons = icons, badge = badge, appId = appId)
        }
    }

    /**
     * Missing strings are read back as empty, and a null icons entry fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable<WebImage>(WebImage::class.java.classLoader)!!,
        parcel.readString() ?: "",
        parcel.readInt()
    )
}
