package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Opens a link, in the place [target] names. */
data class WebActionOpenUrl(
    val url: String,
    val target: Target,
    override val fallbackAction: WebAction?,
    override val accessibilityLabel: String?,
    override val type: String
) : WebAction() {

    @Suppress("EnumEntryName")
    enum class Target { default_, internal, external }

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        Target.values()[parcel.readInt()],
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(target.ordinal)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<WebActionOpenUrl> {
        fun parse(json: JSONObject): WebActionOpenUrl = WebActionOpenUrl(
            json.getString("url"),
            Target.values().firstOrNull { it.name.trimEnd('_') == json.optString("target") } ?: Target.default_,
            parseFallbackAction(json),
            parseAccessibilityLabel(json),
            json.getString("type")
        )

        override fun createFromParcel(parcel: Parcel): WebActionOpenUrl = WebActionOpenUrl(parcel)

        override fun newArray(size: Int): Array<WebActionOpenUrl?> = arrayOfNulls(size)
    }
}
