package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Whether a widget takes part in the update queue and is refreshed through it. */
data class QueueSettings(
    val isQueueEnabled: Boolean,
    val isUpdatedByQueue: Boolean
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte(), parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isQueueEnabled) 1 else 0)
        parcel.writeByte(if (isUpdatedByQueue) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QueueSettings> {
        @JvmStatic
        fun parse(json: JSONObject): QueueSettings =
            QueueSettings(json.optBoolean("is_queue_enabled"), json.optBoolean("is_updated_by_queue"))

        override fun createFromParcel(parcel: Parcel): QueueSettings = QueueSettings(parcel)

        override fun newArray(size: Int): Array<QueueSettings?> = arrayOfNulls(size)
    }
}
