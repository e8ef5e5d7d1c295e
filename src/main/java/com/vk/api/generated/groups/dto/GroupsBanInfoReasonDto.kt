package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GroupsBanInfoReasonDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GroupsBanInfoReasonDto> {
            override fun createFromParcel(parcel: Parcel): GroupsBanInfoReasonDto {
                return GroupsBanInfoReasonDto()
            }

            override fun newArray(size: Int): Array<GroupsBanInfoReasonDto?> = arrayOfNulls(size)
        }
    }
}
