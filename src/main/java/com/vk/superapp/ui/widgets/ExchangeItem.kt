package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** One rate of the exchange rates widget: the currency, its value and how much it moved. */
data class ExchangeItem(
    val name: String,
    val currencySymbol: String,
    val value: Double,
    val deltaAbsolute: Double,
    val deltaPercent: Double,
    val webview: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, parcel.readDouble(),
        parcel.readDouble(), parcel.readDouble(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(currencySymbol)
        parcel.writeDouble(value)
        parcel.writeDouble(deltaAbsolute)
        parcel.writeDouble(deltaPercent)
        parcel.writeString(webview)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExchangeItem> {
        /** value and both deltas are required: a missing one throws JSONException. */
        fun parse(json: JSONObject): ExchangeItem = ExchangeItem(
            json.optString("name"),
            json.optString("currency_symbol"),
            json.getDouble("value"),
            json.getDouble("delta_absolute"),
            json.getDouble("delta_percent"),
            json.optString("webview_url").ifEmpty { null }
        )

        override fun createFromParcel(parcel: Parcel): ExchangeItem = ExchangeItem(parcel)

        override fun newArray(size: Int): Array<ExchangeItem?> = arrayOfNulls(size)
    }
}
