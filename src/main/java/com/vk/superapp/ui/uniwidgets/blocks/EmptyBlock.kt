/*
 * Represents a block with no content as a singleton, so nothing is written to the parcel, and
 * reading one back yields the same instance.
 */
package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

/**
 * Block without content.
 */
object EmptyBlock : BaseBlock {
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    override fun describeContents() = 0
    @JvmField
    val CREATOR: Parcelable.Creator<EmptyBlock> = object : Parcelable.Creator<EmptyBlock> {
        override fun createFromParcel(source: Parcel?): EmptyBlock {
            return EmptyBlock
        }
        override fun newArray(size: Int) = arrayOfNulls<EmptyBlock>(size)
    }
}
