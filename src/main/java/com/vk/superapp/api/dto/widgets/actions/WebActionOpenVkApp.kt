package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Opens a mini app by id, at [url] when given; [fallbackRedirectUrl] is used when it can't open. */
data class WebActionOpenVkApp(
    val section: String?,
    val appId: Long,
    val url: String?,
    val fallbackRedirectUrl: String?,
    override val fallbackAction: WebAction?,
    override val accessibilityLabel: String?,
    override val type: String
) : WebAction() {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(section)
        parcel.writeLong(appId)
        parcel.writeString(url)
        parcel.writeString(fallbackRedirectUrl)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<WebActionOpenVkApp> {
        fun parse(json: JSONObject): WebActionOpenVkApp {
            val params = json.optJSONObject("app_launch_params") ?: json
            return WebActionOpenVkApp(
                json.optString("section").takeIf { it.isNotEmpty() },
                params.optLong("app_id"),
                (params.optString("webview_url").takeIf { it.isNotEmpty() } ?: json.optString("url").takeIf { it.isNotEmpty() }),
                json.optString("fallback_redirect_url").takeIf { it.isNotEmpty() },
                parseFallbackAction(json),
                parseAccessibilityLabel(json),
                json.getString("type")
            )
        }

        override fun createFromParcel(parcel: Parcel): WebActionOpenVkApp = WebActionOpenVkApp(parcel)

        override fun newArray(size: Int): Array<WebActionOpenVkApp?> = arrayOfNulls(size)
    }
}
