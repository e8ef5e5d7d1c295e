package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

/** A picture in a universal widget, its shape and size, and what a tap on it does. */
data class ImageBlock(
    val image: WebImage?,
    val style: Style,
    val action: WebAction?
) : BaseBlock {

    val originalImage: WebImage?
        get() = image

    data class Style(
        val size: Size = Size.SMALL,
        val outline: Outline = Outline.SQUARE,
        val verticalAlign: VerticalAlign = VerticalAlign.TOP
    ) : Parcelable {

        enum class Size { NONE, SMALL, MEDIUM }

        enum class Outline { SQUARE, CIRCLE, APP, POSTER, TV }

        constructor(parcel: Parcel) : this(
            Size.values()[parcel.readInt()],
            Outline.values()[parcel.readInt()],
            VerticalAlign.values()[parcel.readInt()]
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(size.ordinal)
            parcel.writeInt(outline.ordinal)
            parcel.writeInt(verticalAlign.ordinal)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Style> {
            /** The style a widget's JSON names, over [default] for what it leaves out. */
            @JvmStatic
            fun parse(json: JSONObject?, default: Style = Style()): Style {
                if (json == null) return default
                return Style(
                    Size.values().firstOrNull { it.name.equals(json.optString("size"), true) } ?: default.size,
                    Outline.values().firstOrNull { it.name.equals(json.optString("outline"), true) } ?: default.outline,
                    VerticalAlign.values().firstOrNull { it.name.equals(json.optString("vertical_align"), true) }
                        ?: default.verticalAlign
                )
            }

            override fun createFromParcel(parcel: Parcel): Style = Style(parcel)

            override fun newArray(size: Int): Array<Style?> = arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(WebImage::class.java.classLoader),
        parcel.readParcelable(Style::class.java.classLoader)!!,
        parcel.readParcelable(WebAction::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(style, flags)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageBlock> {
        /**
         * An inline image carries its sizes in "items"; a mini app, profile or group image is
         * looked up in [objects] by "object_id". Null for a type this doesn't know.
         */
        @JvmStatic
        fun parse(json: JSONObject, objects: WidgetObjects, defaultStyle: Style): ImageBlock? {
            val id = json.optLong("object_id")
            val image = when (json.optString("type")) {
                "inline", "" -> WebImage.parse(json.optJSONArray("items"))
                "mini_app" -> objects.apps[id]?.icon?.sizes
                "profile" -> objects.users[id]?.photo
                "group" -> objects.groups[id]?.photo
                else -> return null
            }
            return ImageBlock(image, Style.parse(json.optJSONObject("style"), defaultStyle), WebAction.parse(json.optJSONObject("action")))
        }

        override fun createFromParcel(parcel: Parcel): ImageBlock = ImageBlock(parcel)

        override fun newArray(size: Int): Array<ImageBlock?> = arrayOfNulls(size)
    }
}
