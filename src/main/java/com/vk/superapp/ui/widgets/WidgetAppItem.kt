/*
 * Carries one app entry of a widget and converts it from a JSON object and to and from an Android
 * Parcel. The parcel constructor must read fields in the same order that writeToParcel writes
 * them: title, badge, appId, image, webViewUrl.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import util.ParcelUtils
import com.vk.superapp.api.dto.app.WebImage
import org.json.JSONException
import org.json.JSONObject

data class WidgetAppItem(
    val title: String,
    val badge: String?,
    val appId: Int,
    val image: WebImage,
    val webViewUrl: String?
) : Parcelable {
    /**
     * A null title in the parcel makes the !! throw, while badge and webViewUrl may come back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        ParcelUtils.readParcelable(WebImage::class.java, parcel),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(badge)
            writeInt(appId)
            writeParcelable(image, flags)
            writeString(webViewUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetAppItem> {
        @Throws(JSONException::class)
        fun parse(json: JSONObject): WidgetAppItem? {
            // The whole "images" array becomes the single image field.
            val images = WebImage.CREATOR.parse(json.optJSONArray("images"))

            // This never returns null, despite the nullable type. Missing keys fall back to the
            // optString and optInt defaults, so appId becomes 0 when "app_id" is absent.
            return WidgetAppItem(
                title = json.optString("title"),
                badge = json.optString("badge_text"),
                appId = json.optInt("app_id"),
                image = images,
                webViewUrl = json.optString("webview_url")
            )
        }

        override fun createFromParcel(parcel: Parcel): WidgetAppItem {
            return WidgetAppItem(parcel)
        }

        override fun newArray(size: Int): Array<WidgetAppItem?> {
            return arrayOfNulls(size)
        }
    }
}
