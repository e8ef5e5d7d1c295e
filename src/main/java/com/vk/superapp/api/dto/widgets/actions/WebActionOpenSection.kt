package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Opens the catalog section [section]. */
data class WebActionOpenSection(
    val section: String,
    override val fallbackAction: WebAction?,
    override val accessibilityLabel: String?,
    override val type: String
) : WebAction() {

    val sectionId: String
        get() = section

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(section)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<WebActionOpenSection> {
        fun parse(json: JSONObject): WebActionOpenSection = WebActionOpenSection(
            json.getString("section_id"),
            parseFallbackAction(json),
            parseAccessibilityLabel(json),
            json.getString("type")
        )

        override fun createFromParcel(parcel: Parcel): WebActionOpenSection = WebActionOpenSection(parcel)

        override fun newArray(size: Int): Array<WebActionOpenSection?> = arrayOfNulls(size)
    }
}
