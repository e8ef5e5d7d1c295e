/*
 * Describes a web app splash screen with its image URL, background color string and animation
 * flag. It is parsed from JSON, where absent keys default to an empty string or false, and it
 * round-trips through a Parcel.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class WebAppSplashScreen(
    val url: String,
    val backgroundColor: String,
    val isAnimated: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(backgroundColor)
        // The flag is stored as a single byte, 1 or 0, and the Parcel constructor treats any
        // nonzero byte as true.
        parcel.writeByte(if (isAnimated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebAppSplashScreen> {
        @JvmStatic
        fun parse(jsonObject: JSONObject): WebAppSplashScreen {
            val url = jsonObject.optString("url", "")
            val backgroundColor = jsonObject.optString("background_color", "")
            val isAnimated = jsonObject.optBoolean("is_animated", false)
            return WebAppSplashScreen(url, backgroundColor, isAnimated)
        }

        override fun createFromParcel(parcel: Parcel): WebAppSplashScreen {
            return WebAppSplashScreen(parcel)
        }

        override fun newArray(size: Int): Array<WebAppSplashScreen?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null strings from the Parcel become empty, matching the empty-string defaults in parse.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )
}
