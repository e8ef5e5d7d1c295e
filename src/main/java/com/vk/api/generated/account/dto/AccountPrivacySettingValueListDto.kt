/*
 * Carries two optional integer lists, allowed and excluded, which Gson fills from the JSON keys of
 * the same names and which Android can pass between components in a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, allowed and then excluded,
 * because a Parcel is read by position. For each list the reader takes a leading int of 0 to mean
 * null. Any other leading value is followed by a size and that many ints.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.ParcelListWriter
import com.google.gson.annotations.SerializedName

public data class AccountPrivacySettingValueListDto(
    @SerializedName("allowed")
    val allowed: List<Int>? = null,
    @SerializedName("excluded")
    val excluded: List<Int>? = null,
) : Parcelable {
    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 marks null, so null and an empty list stay distinct after the round trip: null
        // is written as [0], while an empty list goes through the helper with size 0.
        if (allowed == null) {
            parcel.writeInt(0)
        } else {
            // The helper receives the marker 1 and the list and returns an iterator, and each
            // element is then written as a raw int. For allowed = [5, 7], the reader below expects
            // 1, 2, 5, 7.
            val iterator = ParcelListWriter.writeSizeAndIterator(parcel, 1, allowed)
            while (iterator.hasNext()) {
                parcel.writeInt(iterator.next())
            }
        }
        if (excluded == null) {
            parcel.writeInt(0)
        } else {
            val iterator = ParcelListWriter.writeSizeAndIterator(parcel, 1, excluded)
            while (iterator.hasNext()) {
                parcel.writeInt(iterator.next())
            }
        }
    }

    public override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountPrivacySettingValueListDto> = object :
                Parcelable.Creator<AccountPrivacySettingValueListDto> {
            public override fun createFromParcel(input: Parcel): AccountPrivacySettingValueListDto {
                // Reading must consume exactly what writeToParcel produced for allowed before it
                // touches excluded, or every later value would be read from the wrong offset.
                val allowed: ArrayList<Int>?
                if (input.readInt() == 0) {
                    allowed = null
                } else {
                    // The size is also the initial capacity. A size of 0 yields an empty, non-null
                    // list because the loop body never runs.
                    val size = input.readInt()
                    allowed = ArrayList<Int>(size).also {
                        var index = 0
                        while (index != size) {
                            it.add(input.readInt())
                            index++
                        }
                    }
                }
                val excluded: ArrayList<Int>?
                if (input.readInt() == 0) {
                    excluded = null
                } else {
                    val size = input.readInt()
                    excluded = ArrayList<Int>(size).also {
                        var index = 0
                        while (index != size) {
                            it.add(input.readInt())
                            index++
                        }
                    }
                }
                return AccountPrivacySettingValueListDto(
                    allowed,
                    excluded,
                )
            }

            public override fun newArray(size: Int): Array<AccountPrivacySettingValueListDto?> =
                arrayOfNulls(size)
        }
    }
}
