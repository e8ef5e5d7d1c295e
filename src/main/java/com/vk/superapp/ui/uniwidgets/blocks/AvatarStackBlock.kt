package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

/** A stack of avatars with the number of people it stands for ([count] may exceed the images shown). */
data class AvatarStackBlock(
    val imageBlocks: List<ImageBlock>,
    val count: Int
) : BaseBlock {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(imageBlocks)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AvatarStackBlock> {
        /** The images of "items" (looked up in [objects] where they name one); null without any. */
        fun parse(json: JSONObject, objects: WidgetObjects): AvatarStackBlock? {
            val items = json.optJSONArray("items") ?: return null
            val images = (0 until items.length()).mapNotNull { i ->
                items.optJSONObject(i)?.let { ImageBlock.parse(it, objects, ImageBlock.Style()) }
            }
            if (images.isEmpty()) return null
            return AvatarStackBlock(images, json.optInt("count", images.size))
        }

        override fun createFromParcel(parcel: Parcel): AvatarStackBlock =
            AvatarStackBlock(parcel.createTypedArrayList(ImageBlock.CREATOR)!!, parcel.readInt())

        override fun newArray(size: Int): Array<AvatarStackBlock?> = arrayOfNulls(size)
    }
}
