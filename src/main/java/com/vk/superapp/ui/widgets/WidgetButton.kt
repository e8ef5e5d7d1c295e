/*
 * Holds one button's action and title and moves it between forms: parse builds it from a JSON
 * object, and the Parcel constructor rebuilds what writeToParcel wrote, so both must keep the
 * order action, then title.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.widgets.actions.WebAction
import org.json.JSONException
import org.json.JSONObject

/**
 * Содержит информацию о кнопке
 *
 * @property action Действие для кнопки
 * @property title Название кнопки
 */
data class WidgetButton(
    val action: WebAction?,
    val title: String
) : Parcelable {

    /**
     * The non-null assertion on title holds for parcels written by writeToParcel, since title is
     * never null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<WebAction>(WebAction::class.java.classLoader),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(action, flags)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetButton> {
        @Throws(JSONException::class)
        fun parse(json: JSONObject): WidgetButton? {
            val action = WebAction.parse(json.optJSONObject("action"))
            // A missing "title" key gives an empty string, so parse still returns a button.
            val title = json.optString("title")
            return WidgetButton(action, title)
        }

        override fun createFromParcel(parcel: Parcel): WidgetButton {
            return WidgetButton(parcel)
        }

        override fun newArray(size: Int): Array<WidgetButton?> {
            return arrayOfNulls(size)
        }
    }
}
