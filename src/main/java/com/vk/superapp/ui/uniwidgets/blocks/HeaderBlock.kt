package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable

/** A universal widget's header: its icon (by url or as a block), the title and an additional header text. */
data class HeaderBlock(
    val iconUrl: String?,
    val icon: ImageBlock?,
    val title: String,
    val additionalHeader: String?
) : BaseBlock {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeParcelable(icon, flags)
        parcel.writeString(title)
        parcel.writeString(additionalHeader)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HeaderBlock> {
        fun create(iconUrl: String?, icon: ImageBlock?, title: String, additionalHeader: String?): BaseBlock =
            HeaderBlock(iconUrl, icon, title, additionalHeader?.ifEmpty { null })

        override fun createFromParcel(parcel: Parcel): HeaderBlock = HeaderBlock(
            parcel.readString(),
            parcel.readParcelable(ImageBlock::class.java.classLoader),
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<HeaderBlock?> = arrayOfNulls(size)
    }
}
