package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.ui.uniwidgets.config.SuperappTextStylesBridge
import org.json.JSONObject

/** A line of text in a universal widget and how it is coloured and weighted. */
data class TextBlock(
    val text: String,
    val style: Style
) : BaseBlock {

    data class Style(
        val color: WidgetColor = WidgetColor.TEXT_PRIMARY,
        val font: SuperappTextStylesBridge.FontWeight? = null
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            WidgetColor.values()[parcel.readInt()],
            parcel.readInt().takeIf { it >= 0 }?.let { SuperappTextStylesBridge.FontWeight.values()[it] }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(color.ordinal)
            parcel.writeInt(font?.ordinal ?: -1)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Style> {
            /** The style a widget's JSON names; the default style for none. */
            @JvmStatic
            fun parse(json: JSONObject?): Style {
                if (json == null) return Style()
                val color = WidgetColor.values().firstOrNull { it.name.equals(json.optString("color"), true) }
                val font = SuperappTextStylesBridge.FontWeight.values()
                    .firstOrNull { it.name.equals(json.optString("weight"), true) }
                return Style(color ?: WidgetColor.TEXT_PRIMARY, font)
            }

            override fun createFromParcel(parcel: Parcel): Style = Style(parcel)

            override fun newArray(size: Int): Array<Style?> = arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readParcelable(Style::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeParcelable(style, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TextBlock> {
        override fun createFromParcel(parcel: Parcel): TextBlock = TextBlock(parcel)

        override fun newArray(size: Int): Array<TextBlock?> = arrayOfNulls(size)
    }
}
