/*
 * Describes a button tied to a mini app by its app ID, title and webview link; parse reads it from
 * JSON, and the Parcel constructor reads back, in the same int, string, string order, what
 * writeToParcel wrote.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

/**
 * Содержит дополнительную информацию о кнопке, привязанной к мини-приложению
 *
 * @property appId ID мини-приложения
 * @property title Название
 * @property webviewUrl Ссылка для webview
 */
data class WidgetButtonExtra(val appId: Int, val title: String, val webviewUrl: String?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appId)
        parcel.writeString(title)
        parcel.writeString(webviewUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetButtonExtra> {
        override fun createFromParcel(parcel: Parcel): WidgetButtonExtra {
            return WidgetButtonExtra(parcel)
        }

        override fun newArray(size: Int): Array<WidgetButtonExtra?> {
            return arrayOfNulls(size)
        }

        @Throws(JSONException::class)
        fun parse(json: JSONObject): WidgetButtonExtra? {
            // getInt and getString throw JSONException when "app_id" or "title" is missing, so
            // both keys are required.
            val appId = json.getInt("app_id")
            val title = json.getString("title")
            // An absent "webview_url" gives an empty string, not null.
            val webViewUrl = json.optString("webview_url")
            return WidgetButtonExtra(appId, title, webViewUrl)
        }
    }
}
