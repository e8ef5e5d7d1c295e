/*
 * Base for section footers tagged by a type string. parse reads "type" and "payload" and hands the
 * payload to the matching subclass parser, which only knows "user_stack" so far.
 */
package com.vk.superapp.api.dto.app.catalog.footer

import android.os.Parcel
import android.os.Parcelable
import app.hashutil.ParcelStrings
import org.json.JSONObject

abstract class SectionFooter(
    val type: String
) : Parcelable {

    constructor(parcel: Parcel) : this(ParcelStrings.readNonNullString(parcel, "parcel"))

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // UserStackFooter overrides this without calling it, so the type is not written for that
        // subclass.
        parcel.writeString(type)
    }

    companion object {

        const val USER_STACK_TYPE = "user_stack"

        fun parse(json: JSONObject): SectionFooter {
            val type = json.getString("type")
            val payload = json.getJSONObject("payload")
            return when (type) {
                USER_STACK_TYPE -> UserStackFooter.parse(payload)
                else -> error("Unknown footer type: $type")
            }
        }
    }
}
