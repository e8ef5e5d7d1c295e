/*
 * Holds a short user profile that is parsed from JSON and passed between components as a
 * Parcelable. The Parcel constructor reads values in the order writeToParcel writes them, with
 * each boolean stored as a single byte. The companion CREATOR both parses JSON through parse and
 * rebuilds instances from parcels.
 */
package com.vk.superapp.api.dto.user

import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.toUserId
import com.vk.superapp.api.dto.app.WebImage
import org.json.JSONException
import org.json.JSONObject

data class WebUserShortInfo(
    val id: UserId,
    val firstName: String,
    val lastName: String,
    val isFemale: Boolean,
    val isClosed: Boolean,
    val canAccessClosed: Boolean,
    val photo: WebImage,
    val city: String?
) : Parcelable {
    /**
     * @return [firstName] [lastName] if [lastName] is not empty. Otherwise, only [firstName]
     */
    val fullName: String
        get() = if (lastName.isEmpty()) firstName else "$firstName $lastName"

    /**
     * The non-null fields are forced with !!, so a parcel with a missing id, name or photo throws
     * here. The read order must stay in step with writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<UserId>(UserId::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable<WebImage>(WebImage::class.java.classLoader)!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(id, 0)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // Each boolean takes one byte: 1 for true and 0 for false. On reading, any nonzero byte
        // counts as true.
        parcel.writeByte(if (isFemale) 1 else 0)
        parcel.writeByte(if (isClosed) 1 else 0)
        parcel.writeByte(if (canAccessClosed) 1 else 0)
        parcel.writeParcelable(photo, flags)
        parcel.writeString(city)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebUserShortInfo> {
        @JvmStatic
        @Throws(JSONException::class)
        fun parse(json: JSONObject): WebUserShortInfo {
            // getLong and getString throw JSONException when id, first_name or last_name is
            // missing. The later fields fall back to defaults instead.
            val id = json.getLong("id").toUserId()
            val firstName = json.getString("first_name")
            val lastName = json.getString("last_name")
            // Only a sex value of 1 sets isFemale. A missing key reads as 0, so it gives false, as
            // does any other value.
            val isFemale = json.optInt("sex") == 1
            val isClosed = json.optBoolean("is_closed")
            val canAccessClosed = json.optBoolean("can_access_closed")
            val photo = WebImage.parse("photo_", json)
            // city is null when there is no city object. A city object without a title gives an
            // empty string, since optString falls back to "".
            val city = json.optJSONObject("city")?.optString("title")

            return WebUserShortInfo(
                id = id,
                firstName = firstName,
                lastName = lastName,
                isFemale = isFemale,
                isClosed = isClosed,
                canAccessClosed = canAccessClosed,
                photo = photo,
                city = city
            )
        }

        override fun createFromParcel(parcel: Parcel): WebUserShortInfo {
            return WebUserShortInfo(parcel)
        }

        override fun newArray(size: Int): Array<WebUserShortInfo?> {
            return arrayOfNulls(size)
        }
    }
}
