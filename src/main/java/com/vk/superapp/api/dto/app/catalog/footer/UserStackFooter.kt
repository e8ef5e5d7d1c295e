/*
 * Footer that shows a description with a stack of profile items, parsed from the "payload" object
 * that SectionFooter.parse picks for the "user_stack" type. Its own writeToParcel and parcel
 * constructor form a pair: description first, then a typed list read back through
 * ProfileItem.CREATOR.
 */
package com.vk.superapp.api.dto.app.catalog.footer

import android.os.Parcel
import android.os.Parcelable
import app.hashutil.ParcelStrings
import kotlin.jvm.JvmField
import org.json.JSONObject

/**
 * As a data class, equals, hashCode and copy use only description and profiles, and type always
 * comes from the fixed superclass argument.
 */
data class UserStackFooter(
    val description: String,
    val profiles: List<ProfileItem>
) : SectionFooter("user_stack") {

    /**
     * The type is not read from the parcel because the superclass call already sets it.
     */
    constructor(parcel: Parcel) : this(
        ParcelStrings.readNonNullString(parcel, "parcel"),
        parcel.createTypedArrayList(ProfileItem.CREATOR)!!
    )

    // The parcel constructor reads only description and profiles, so the type is not written here.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeTypedList(profiles)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserStackFooter> =
            object : Parcelable.Creator<UserStackFooter> {

                override fun createFromParcel(source: Parcel): UserStackFooter =
                    UserStackFooter(source)

                override fun newArray(size: Int): Array<UserStackFooter?> = arrayOfNulls(size)

            }

        fun parse(payload: JSONObject): UserStackFooter = UserStackFooter(
            description = payload.getString("description"),
            profiles = payload.getJSONArray("items")?.let { array ->
                ArrayList<ProfileItem>(array.length())
                    .apply {
                        for (i in 0 until array.length()) {
                            // Array entries that are not objects are dropped, so the list may hold
                            // fewer profiles than the array has entries.
                            array.optJSONObject(i)
                                ?.let(ProfileItem::parse)
                                ?.let(::add)
                        }
                    }
            }.orEmpty()
        )

    }

}
