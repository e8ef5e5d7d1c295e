/*
 * Carries a group ban's comment, end date and reason, and writes them to a Parcel and reads them
 * back in that fixed order. endDate and reason each get an int presence flag (0 for null) before
 * their value. comment goes through writeString, which encodes null on its own.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.util.ParcelWriter

data class GroupsGroupBanInfoDto(
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("end_date")
    val endDate: Int? = null,
    @SerializedName("reason")
    val reason: GroupsBanInfoReasonDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
        val endDateValue = endDate
        if (endDateValue == null) {
            parcel.writeInt(0)
        } else {
            // createFromParcel reads a nonzero flag and then an int value here, so this call must
            // produce that pair.
            ParcelWriter.writeIntegerValue(parcel, 1, endDateValue)
        }
        val reasonValue = reason
        if (reasonValue == null) {
            parcel.writeInt(0)
        } else {
            // The 1 flag tells the reader to hand the following bytes to
            // GroupsBanInfoReasonDto.CREATOR.
            parcel.writeInt(1)
            reasonValue.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<GroupsGroupBanInfoDto> {
        /**
         * Kotlin evaluates arguments in the order they are written, so these reads run in the same
         * order as the writes.
         */
        override fun createFromParcel(parcel: Parcel): GroupsGroupBanInfoDto = GroupsGroupBanInfoDto(
            comment = parcel.readString(),
            endDate = if (parcel.readInt() == 0) null else parcel.readInt(),
            reason = if (parcel.readInt() == 0) null else GroupsBanInfoReasonDto.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<GroupsGroupBanInfoDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupsGroupBanInfoDto> = Creator()
    }
}
