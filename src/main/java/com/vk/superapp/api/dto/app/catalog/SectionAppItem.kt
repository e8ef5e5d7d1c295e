package com.vk.superapp.api.dto.app.catalog

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.menu.BadgeInfo
import org.json.JSONObject

/**
 * An app a catalog section shows: the [app] itself, the URL it opens with ([additionalUrl]), its
 * [badgeInfo], the people who use it ([userStack]) and the section's [trackcode].
 */
data class SectionAppItem(
    val app: WebApiApplication,
    val additionalUrl: String?,
    val uid: String?,
    val badgeInfo: BadgeInfo?,
    val trackcode: String,
    val userStack: UserStack?
) : Parcelable {

    /** The URL the app opens with: the section's own, else the app's. */
    val webViewUrl: String
        get() = additionalUrl ?: app.webViewUrl.orEmpty()

    val sectionTrackCode: String
        get() = trackcode

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WebApiApplication::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(BadgeInfo::class.java.classLoader),
        parcel.readString().orEmpty(),
        parcel.readParcelable(UserStack::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(app, flags)
        parcel.writeString(additionalUrl)
        parcel.writeString(uid)
        parcel.writeParcelable(badgeInfo, flags)
        parcel.writeString(trackcode)
        parcel.writeParcelable(userStack, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SectionAppItem> {
        /** The app of "id" must be among [appObjects]; its badge and user stack are optional. */
        fun parse(json: JSONObject, appObjects: Map<Long, WebApiApplication>, trackcode: String): SectionAppItem {
            val id = json.getLong("id")
            return SectionAppItem(
                app = checkNotNull(appObjects[id]) { "Response doesn't contain app with id: $id" },
                additionalUrl = json.optString("webview_url").ifEmpty { null },
                uid = json.optString("uid").ifEmpty { null },
                badgeInfo = json.optJSONObject("badge_info")?.let(BadgeInfo::parse),
                trackcode = trackcode,
                userStack = json.optJSONObject("user_stack")?.let(UserStack::parse)
            )
        }

        override fun createFromParcel(parcel: Parcel): SectionAppItem = SectionAppItem(parcel)

        override fun newArray(size: Int): Array<SectionAppItem?> = arrayOfNulls(size)
    }
}
