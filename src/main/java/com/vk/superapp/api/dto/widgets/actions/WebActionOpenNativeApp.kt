package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Opens another installed app by its deep link; [fallbackAction] runs when it isn't installed. */
data class WebActionOpenNativeApp(
    val deepLink: String?,
    val packageName: String,
    override val fallbackAction: WebAction?,
    override val accessibilityLabel: String?,
    override val type: String
) : WebAction() {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString().orEmpty(),
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deepLink)
        parcel.writeString(packageName)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<WebActionOpenNativeApp> {
        fun parse(json: JSONObject): WebActionOpenNativeApp = WebActionOpenNativeApp(
            json.optString("deep_link").takeIf { it.isNotEmpty() },
            json.getString("package_name"),
            parseFallbackAction(json),
            parseAccessibilityLabel(json),
            json.getString("type")
        )

        override fun createFromParcel(parcel: Parcel): WebActionOpenNativeApp = WebActionOpenNativeApp(parcel)

        override fun newArray(size: Int): Array<WebActionOpenNativeApp?> = arrayOfNulls(size)
    }
}
