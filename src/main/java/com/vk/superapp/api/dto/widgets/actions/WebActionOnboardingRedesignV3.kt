package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Opens the onboarding of the redesigned header. */
data class WebActionOnboardingRedesignV3(
    override val fallbackAction: WebAction?,
    override val accessibilityLabel: String?,
    override val type: String
) : WebAction() {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WebAction::class.java.classLoader),
        parcel.readString(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<WebActionOnboardingRedesignV3> {
        fun parse(json: JSONObject): WebActionOnboardingRedesignV3 = WebActionOnboardingRedesignV3(
            parseFallbackAction(json),
            parseAccessibilityLabel(json),
            json.getString("type")
        )

        override fun createFromParcel(parcel: Parcel): WebActionOnboardingRedesignV3 = WebActionOnboardingRedesignV3(parcel)

        override fun newArray(size: Int): Array<WebActionOnboardingRedesignV3?> = arrayOfNulls(size)
    }
}
