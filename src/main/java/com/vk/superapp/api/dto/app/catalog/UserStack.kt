/*
 * Holds a description and a list of profile items, built from a JSON payload or rebuilt from a
 * Parcel. writeToParcel writes the description and then a typed list, and the parcel constructor
 * reads them back in that order through ProfileItem.CREATOR.
 */
package com.vk.superapp.api.dto.app.catalog

import android.os.Parcel
import android.os.Parcelable
import app.hashutil.ParcelStrings
import com.vk.superapp.api.dto.app.catalog.footer.ProfileItem
import kotlin.jvm.JvmField
import org.json.JSONObject

class UserStack(
    val description: String,
    val profiles: List<ProfileItem>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        ParcelStrings.readNonNullString(parcel, "parcel"),
        parcel.createTypedArrayList(ProfileItem.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeTypedList(profiles)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserStack> = object : Parcelable.Creator<UserStack> {

            override fun createFromParcel(source: Parcel): UserStack = UserStack(source)

            override fun newArray(size: Int): Array<UserStack?> = arrayOfNulls(size)

        }

        fun parse(payload: JSONObject): UserStack = UserStack(
            description = payload.getString("description"),
            profiles = payload.getJSONArray("items")?.let { array ->
                ArrayList<ProfileItem>(array.length())
                    .apply {
                        for (i in 0 until array.length()) {
                            // Entries that are not JSON objects are skipped, so profiles can be
                            // shorter than "items", for example two profiles from three entries
                            // when one is a string.
                            array.optJSONObject(i)
                                ?.let(ProfileItem::parse)
                                ?.let(::add)
                        }
                    }
            }.orEmpty()
        )
    }
}
