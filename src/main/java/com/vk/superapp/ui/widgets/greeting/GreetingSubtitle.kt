/*
 * Holds a greeting subtitle's text, extra text, optional image and optional action, built either
 * from JSON through parse or from a Parcel through CREATOR. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order.
 */
package com.vk.superapp.ui.widgets.greeting

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.widgets.actions.WebAction
import org.json.JSONException
import org.json.JSONObject

data class GreetingSubtitle(
    val text: String,
    val additionalText: String,
    val image: WebImage?,
    val action: WebAction?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GreetingSubtitle> {
        @Throws(JSONException::class)
        fun parse(json: JSONObject): GreetingSubtitle {
            // optString gives an empty string when a key is absent, so both texts are non-null
            // even for sparse JSON.
            val text = json.optString("text")
            val additionalText = json.optString("additional_text")
            // The image comes from the "icon" array, not an object.
            val image = WebImage.parse(json.optJSONArray("icon"))
            val action = WebAction.parse(json.optJSONObject("action"))
            return GreetingSubtitle(text, additionalText, image, action)
        }

        override fun createFromParcel(parcel: Parcel): GreetingSubtitle {
            return GreetingSubtitle(parcel)
        }

        override fun newArray(size: Int): Array<GreetingSubtitle?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in exactly writeToParcel's order; the texts were written from non-null values.
     */
    constructor(parcel: Parcel) : this(
        text = parcel.readString()!!,
        additionalText = parcel.readString()!!,
        image = parcel.readParcelable(WebImage::class.java.classLoader),
        action = parcel.readParcelable(WebAction::class.java.classLoader)
    )

    override fun describeContents() = 0

    /**
     * Reordering these writes requires the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(additionalText)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(action, flags)
    }
}
