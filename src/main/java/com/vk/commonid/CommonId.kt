/*
 * Holds an identifier string and a dirty flag, and carries them through a Parcel or a Bundle. Both
 * paths write the string first and then the flag, and read them back in the same order.
 */
package com.vk.commonid

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class CommonId(
    val commonId: String = "",
    val isValueDirty: Boolean = true,
) : Parcelable {
    /**
     * A null string throws here, and any int other than 1 reads as false.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt() == 1)

    fun toBundle() = Bundle().apply {
        putString(COMMON_ID, commonId)
        putBoolean(IS_COMMON_DIRTY, isValueDirty)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(commonId)
        // The flag is stored as 1 or 0 because the Parcel constructor compares against 1.
        dest.writeInt(if (isValueDirty) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val COMMON_ID = "CommonId"
        private const val IS_COMMON_DIRTY = "IsDirtyCommonId"

        @JvmField
        val CREATOR: Parcelable.Creator<CommonId> = object : Parcelable.Creator<CommonId> {
            override fun createFromParcel(parcel: Parcel): CommonId {
                return CommonId(parcel)
            }

            override fun newArray(size: Int): Array<CommonId?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The casts are non-nullable, so a missing key or a value of another type throws; a Bundle
         * made by toBundle always has both keys.
         */
        fun fromBundle(bundle: Bundle) = CommonId(
            bundle.get(COMMON_ID) as String,
            bundle.get(IS_COMMON_DIRTY) as Boolean
        )
    }
}
