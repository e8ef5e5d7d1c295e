/*
 * Holds an assistant widget's icon, greeting messages and suggestions, built from a JSON object or
 * restored from a Parcel. writeToParcel and the parcel constructor share one fixed order: icon,
 * then greeting list, then suggestion list.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebPhoto
import com.vk.superapp.api.dto.assistant.AssistantSuggest
import org.json.JSONException
import org.json.JSONObject

data class WidgetAssistant(
    val icons: WebPhoto,
    val greeting: List<WidgetMessage>,
    val suggests: List<AssistantSuggest>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        WebPhoto.CREATOR.createFromParcel(parcel),
        parcel.createTypedArrayList(WidgetMessage)!!,
        parcel.createTypedArrayList(AssistantSuggest)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        icons.writeToParcel(parcel, flags)
        parcel.writeTypedList(greeting)
        parcel.writeTypedList(suggests)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetAssistant> {
        @Throws(JSONException::class)
        fun parse(json: JSONObject): WidgetAssistant {
            val icons = WebPhoto(WebImage.CREATOR.parse(json.optJSONArray("icon")))

            // Entries that are not objects are dropped, as are messages that WidgetMessage.parse
            // turns into null. For example, [{..}, 5, {..}] yields at most two messages, and a
            // missing array yields an empty list.
            val greeting = json.optJSONArray("greeting")
                ?.run { (0 until length()).map { optJSONObject(it) } }
                ?.filterNotNull()
                ?.map { WidgetMessage.parse(it) }
                ?.filterNotNull()
                .orEmpty()

            // This takes the same path as greeting, but the results of AssistantSuggest.parse are
            // kept without a null filter.
            val suggests = json.optJSONArray("suggests")
                ?.run { (0 until length()).map { optJSONObject(it) } }
                ?.filterNotNull()
                ?.map { AssistantSuggest.parse(it) }
                .orEmpty()

            return WidgetAssistant(icons, greeting, suggests)
        }

        override fun createFromParcel(parcel: Parcel): WidgetAssistant {
            return WidgetAssistant(parcel)
        }

        override fun newArray(size: Int): Array<WidgetAssistant?> {
            return arrayOfNulls(size)
        }
    }
}
