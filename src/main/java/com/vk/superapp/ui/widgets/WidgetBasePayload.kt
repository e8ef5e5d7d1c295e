package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** The fields every widget payload shares: analytics code, order weight and header extras. */
data class WidgetBasePayload(
    val trackCode: String,
    val weight: Double,
    val additionalHeaderIcon: AdditionalHeaderIconBlock?,
    val headerRightType: HeaderRightImageType,
    val updateLabel: WidgetUpdateLabel? = null
) : Parcelable {

    val headerRightImageType: HeaderRightImageType
        get() = headerRightType

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readDouble(),
        parcel.readParcelable(AdditionalHeaderIconBlock::class.java.classLoader),
        HeaderRightImageType.values()[parcel.readInt()],
        parcel.readParcelable(WidgetUpdateLabel::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trackCode)
        parcel.writeDouble(weight)
        parcel.writeParcelable(additionalHeaderIcon, flags)
        parcel.writeInt(headerRightType.ordinal)
        parcel.writeParcelable(updateLabel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetBasePayload> {
        /** Reads the shared fields from a widget's payload object. */
        @JvmStatic
        fun parse(json: JSONObject): WidgetBasePayload = WidgetBasePayload(
            json.optString("track_code"),
            json.optDouble("weight", 0.0).takeUnless { it.isNaN() } ?: 0.0,
            AdditionalHeaderIconBlock.parse(json.optJSONObject("additional_header_icon")),
            HeaderRightImageType.values().firstOrNull { it.type == json.optString("header_right_type") }
                ?: HeaderRightImageType.NONE,
            WidgetUpdateLabel.parse(json.optJSONObject("update_label"))
        )

        override fun createFromParcel(parcel: Parcel): WidgetBasePayload = WidgetBasePayload(parcel)

        override fun newArray(size: Int): Array<WidgetBasePayload?> = arrayOfNulls(size)
    }
}
