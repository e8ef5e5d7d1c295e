package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Asks the user for [permissions]. */
data class WebActionRequestPermission(
    val permissions: List<Permission>,
    override val fallbackAction: WebAction?,
    override val accessibilityLabel: String?,
    override val type: String
) : WebAction() {

    enum class Permission { GEO }

    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList().orEmpty().map { Permission.valueOf(it) },
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(permissions.map { it.name })
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<WebActionRequestPermission> {
        fun parse(json: JSONObject): WebActionRequestPermission = WebActionRequestPermission(
            (json.optJSONArray("needed_permissions")?.let { a -> (0 until a.length()).mapNotNull { i -> Permission.values().firstOrNull { it.name.equals(a.optString(i), true) } } }).orEmpty(),
            parseFallbackAction(json),
            parseAccessibilityLabel(json),
            json.getString("type")
        )

        override fun createFromParcel(parcel: Parcel): WebActionRequestPermission = WebActionRequestPermission(parcel)

        override fun newArray(size: Int): Array<WebActionRequestPermission?> = arrayOfNulls(size)
    }
}
