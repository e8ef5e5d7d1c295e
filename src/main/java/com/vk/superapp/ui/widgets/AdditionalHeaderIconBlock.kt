package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.widgets.actions.WebAction
import org.json.JSONObject

/** An extra icon in a widget's header and what a tap on it does. */
data class AdditionalHeaderIconBlock(
    val originalImage: WebImage,
    val action: WebAction?
) : Parcelable {

    val image: WebImage
        get() = originalImage

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WebImage::class.java.classLoader)!!,
        parcel.readParcelable(WebAction::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(originalImage, flags)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdditionalHeaderIconBlock> {
        @JvmStatic
        fun parse(json: JSONObject?): AdditionalHeaderIconBlock? {
            val image = json?.optJSONObject("image") ?: return null
            return AdditionalHeaderIconBlock(
                WebImage.parse(image.optJSONArray("items")),
                WebAction.parse(image.optJSONObject("action") ?: json.optJSONObject("action"))
            )
        }

        override fun createFromParcel(parcel: Parcel): AdditionalHeaderIconBlock = AdditionalHeaderIconBlock(parcel)

        override fun newArray(size: Int): Array<AdditionalHeaderIconBlock?> = arrayOfNulls(size)
    }
}
