/*
 * Carries a community's short profile between JSON and Android Parcels. The companion's parse
 * builds it from a JSON object: WebGroup.fromJson supplies the id and name, and WebImage parses
 * the "photo_"-prefixed size keys. toJson writes the same keys back. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.vk.superapp.api.dto.group

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

data class WebGroupShortInfo(
    val info: WebGroup,
    val screenName: String,
    val isClosed: Int,
    val type: String,
    val isMember: Int,
    val description: String,
    val membersCount: Int,
    val photo: WebImage
) : Parcelable {

    /**
     * Writes the WebGroup id and name at the top level beside the other fields. is_member is added
     * only when includeIsMember is true.
     */
    fun toJson(includeIsMember: Boolean): JSONObject {
        return JSONObject().apply {
            put("id", info.id)
            put("name", info.name)
            put("screen_name", screenName)
            put("is_closed", isClosed)
            put("type", type)
            put("description", description)
            put("members_count", membersCount)
            if (includeIsMember) put("is_member", isMember)
            // Each image size becomes a key built from its width, so a 200-pixel image yields
            // "photo_200". Sizes that share a width overwrite one another.
            for (size in photo.images) {
                put("photo_${size.width}", size.url)
            }
        }
    }

    // region Parcelable

    constructor(parcel: Parcel) : this(
        info = parcel.readParcelable(WebGroup::class.java.classLoader)!!,
        screenName = parcel.readString()!!,
        isClosed = parcel.readInt(),
        type = parcel.readString()!!,
        isMember = parcel.readInt(),
        description = parcel.readString()!!,
        membersCount = parcel.readInt(),
        photo = parcel.readParcelable(WebImage::class.java.classLoader)!!
    )

    override fun describeContents(): Int = 0

    /**
     * The field order here must stay identical to the Parcel constructor above, or the fields will
     * be read back shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(info, flags)
        parcel.writeString(screenName)
        parcel.writeInt(isClosed)
        parcel.writeString(type)
        parcel.writeInt(isMember)
        parcel.writeString(description)
        parcel.writeInt(membersCount)
        parcel.writeParcelable(photo, flags)
    }

    companion object CREATOR : Parcelable.Creator<WebGroupShortInfo> {
        override fun createFromParcel(parcel: Parcel): WebGroupShortInfo {
            return WebGroupShortInfo(parcel)
        }

        override fun newArray(size: Int): Array<WebGroupShortInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * screen_name, is_closed and type are required, and a missing one throws JSONException.
         * is_member and members_count default to 0 when absent, and description defaults to an
         * empty string.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parse(json: JSONObject): WebGroupShortInfo {
            return WebGroupShortInfo(
                info = WebGroup.fromJson(json),
                screenName = json.getString("screen_name"),
                isClosed = json.getInt("is_closed"),
                type = json.getString("type"),
                isMember = json.optInt("is_member"),
                description = json.optString("description"),
                membersCount = json.optInt("members_count"),
                photo = WebImage.CREATOR.parse("photo_", json)
            )
        }
    }

    // endregion
}
