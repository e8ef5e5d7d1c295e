/*
 * Holds a description and the list of friend profiles shown for an app, parsed from JSON and
 * passed as a Parcelable. parse requires "description" and "items" and converts each object
 * element of "items" through ProfileItem.parse. The parcel is written as a string followed by a
 * typed list, and the Parcel constructor reads them back in that order using ProfileItem.CREATOR.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.catalog.footer.ProfileItem
import org.json.JSONException
import org.json.JSONObject

data class WebFriendsUseApp(
    val description: String,
    val profiles: List<ProfileItem>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(description)
        writeTypedList(profiles)
    }

    override fun describeContents() = 0

    /**
     * Combines description and list hashes with multiplier 31, matching the two fields compared in
     * equals.
     */
    override fun hashCode() = 31 * description.hashCode() + profiles.hashCode()

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is WebFriendsUseApp -> return false
            description != other.description -> return false
            profiles != other.profiles -> return false
        }
        return true
    }

    override fun toString() = "WebFriendsUseApp(description=$description, profiles=$profiles)"

    /**
     * Both reads use !!, so a parcel holding a null description or list throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createTypedArrayList(ProfileItem.CREATOR)!!
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebFriendsUseApp> = object : Parcelable.Creator<WebFriendsUseApp> {
            override fun createFromParcel(parcel: Parcel) = WebFriendsUseApp(parcel)

            override fun newArray(size: Int) = arrayOfNulls<WebFriendsUseApp>(size)
        }

        @Throws(JSONException::class)
        fun parse(json: JSONObject): WebFriendsUseApp {
            val description = json.getString("description")
            // getJSONArray throws JSONException if "items" is missing or not an array, as
            // getString does for "description".
            val items = json.getJSONArray("items")
            val profiles = items?.let { array ->
                val list = ArrayList<ProfileItem>(array.length())
                for (i in 0 until array.length()) {
                    // Elements that are not objects are skipped, so an array of three entries
                    // holding one number yields two profiles.
                    array.optJSONObject(i)?.let { list.add(ProfileItem.parse(it)) }
                }
                list
            }
            return WebFriendsUseApp(description, profiles.orEmpty())
        }
    }
}
