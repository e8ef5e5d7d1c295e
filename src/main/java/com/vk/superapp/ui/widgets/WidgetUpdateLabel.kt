/*
 * Holds whether an update label is shown and its text, read from JSON by parse and carried through
 * a Parcel. The Parcel constructor must read fields in the order writeToParcel writes them: the
 * boolean first, then the string.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.core.extensions.readBooleanCompat
import com.vk.superapp.core.extensions.writeBooleanCompat
import org.json.JSONObject

data class WidgetUpdateLabel(
    val isShown: Boolean,
    val text: String,
) : Parcelable {

    /**
     * The !! makes a null string from the Parcel throw instead of building a label.
     */
    constructor(parcel: Parcel) : this(
        parcel.readBooleanCompat(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBooleanCompat(isShown)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetUpdateLabel> {
        override fun createFromParcel(parcel: Parcel): WidgetUpdateLabel {
            return WidgetUpdateLabel(parcel)
        }

        override fun newArray(size: Int): Array<WidgetUpdateLabel?> {
            return arrayOfNulls(size)
        }

        fun parse(json: JSONObject?): WidgetUpdateLabel? {
            json ?: return null
            // Missing keys give false here and an empty string below, so any non-null object
            // yields a label.
            val isShown = json.optBoolean("is_show")
            val updatedAt = json.optString("updated_at")
            return WidgetUpdateLabel(
                isShown = isShown,
                text = updatedAt
            )
        }
    }
}
