/*
 * Holds update timing: when data was loaded, its ttl, and whether to update on close. Instances
 * come from JSON through parse, which stamps the current time, or are restored from a Parcel.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class UpdateOptions(
    val lastLoadedTimestamp: Long,
    val ttl: Int,
    val updateOnClose: Boolean
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other restores wrong values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(lastLoadedTimestamp)
        parcel.writeInt(ttl)
        parcel.writeByte(if (updateOnClose) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UpdateOptions> {
        fun parse(json: JSONObject?): UpdateOptions {
            val updateOnClose = json?.optBoolean("update_on_close") ?: false
            // Both a null json and an absent key give the same default, 20 * 60 = 1200.
            val ttl = json?.optInt("ttl", 20 * 60) ?: (20 * 60)
            // The load time is taken when parsing, in whole seconds, not read from the JSON.
            val lastLoadedTimestamp = System.currentTimeMillis() / 1000
            return UpdateOptions(
                lastLoadedTimestamp = lastLoadedTimestamp,
                updateOnClose = updateOnClose,
                ttl = ttl
            )
        }

        override fun createFromParcel(parcel: Parcel): UpdateOptions = UpdateOptions(parcel)

        override fun newArray(size: Int): Array<UpdateOptions?> = arrayOfNulls(size)
    }
}
