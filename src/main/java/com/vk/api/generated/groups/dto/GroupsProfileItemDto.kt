package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GroupsProfileItemDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GroupsProfileItemDto> {
            override fun createFromParcel(parcel: Parcel): GroupsProfileItemDto {
                return GroupsProfileItemDto()
            }

            override fun newArray(size: Int): Array<GroupsProfileItemDto?> = arrayOfNulls(size)
        }
    }
}
