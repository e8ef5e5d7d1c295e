/*
 * Holds one menu entry's data, which parse builds from a JSON object and which Android components
 * pass to each other as a Parcelable. parse requires "type", and it gives the other top-level
 * strings an empty value when their keys are absent. The badge and color lists stay null when
 * their keys are missing. The parcel constructor reads fields in the same order writeToParcel
 * writes them. isClient and isCustom classify an entry only by its type string.
 */
package com.vk.superapp.ui.widgets.menu

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.extensions.parseStringList
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.widgets.actions.WebAction
import org.json.JSONException
import org.json.JSONObject

data class CustomMenuInfo(
    val type: String,
    val name: String,
    val uid: String,
    val trackCode: String,
    val title: String,
    val badgeInfo: BadgeInfo?,
    val titleColor: List<String>?,
    val iconColor: List<String>?,
    val backgroundColor: List<String>?,
    val image: WebImage?,
    val webAction: WebAction?
) : Parcelable {

    /**
     * Values are read in the same order writeToParcel writes them, so reordering either side
     * shifts every later field. The five strings use !! because writeToParcel always writes them
     * from non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(BadgeInfo::class.java.classLoader),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readParcelable(WebImage::class.java.classLoader),
        parcel.readParcelable(WebAction::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(uid)
        parcel.writeString(trackCode)
        parcel.writeString(title)
        parcel.writeParcelable(badgeInfo, flags)
        parcel.writeStringList(titleColor)
        parcel.writeStringList(iconColor)
        parcel.writeStringList(backgroundColor)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(webAction, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomMenuInfo> {

        /**
         * Placeholder with empty strings and no optional data. Its empty type matches neither
         * isClient nor isCustom.
         */
        val NONE = CustomMenuInfo("", "", "", "", "", null, null, null, null, null, null)

        override fun createFromParcel(parcel: Parcel): CustomMenuInfo = CustomMenuInfo(parcel)

        override fun newArray(size: Int): Array<CustomMenuInfo?> = arrayOfNulls(size)

        @JvmStatic
        @Throws(JSONException::class)
        fun parse(json: JSONObject): CustomMenuInfo {
            // getString throws JSONException when "type" is missing, so the whole parse fails. The
            // optString calls below return an empty string instead.
            val type = json.getString("type")
            val name = json.optString("name")
            val uid = json.optString("uid")
            val trackCode = json.optString("track_code")
            val title = json.optString("title")
            // A missing or non-object "badge_info" yields null rather than an error, and the same
            // holds for the color arrays below.
            val badgeInfo = json.optJSONObject("badge_info")?.let { BadgeInfo.parse(it) }
            val titleColor = json.optJSONArray("title_color")?.parseStringList()
            val iconColor = json.optJSONArray("icon_color")?.parseStringList()
            val backgroundColor = json.optJSONArray("background_color")?.parseStringList()
            val image = WebImage.parse(json.optJSONArray("images"))
            val webAction = WebAction.parse(json.optJSONObject("action"))
            return CustomMenuInfo(
                type, name, uid, trackCode, title, badgeInfo,
                titleColor, iconColor, backgroundColor, image, webAction
            )
        }
    }

    val isClient: Boolean
        get() = type == "client_menu"

    val isCustom: Boolean
        get() = type == "custom_item"
}
