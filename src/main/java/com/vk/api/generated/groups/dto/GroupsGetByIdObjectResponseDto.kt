/*
 * Carries the groups and profiles lists of a groups-by-id response, named for Gson by their JSON
 * keys, and moves them through an Android Parcel. writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order: groups first, then profiles. Each list starts with an
 * int flag, where 0 means null. After a nonzero flag the reader takes a size and rebuilds the list
 * one element at a time with that element type's CREATOR.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import util.ParcelListReader
import util.ParcelListWriter

data class GroupsGetByIdObjectResponseDto(
    @SerializedName("groups")
    val groups: List<GroupsGroupFullDto>? = null,
    @SerializedName("profiles")
    val profiles: List<GroupsProfileItemDto>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val groupsList = groups
        // A null list is written as just the 0 flag, with no size or elements, so it comes back as
        // null and not as an empty list.
        if (groupsList == null) {
            parcel.writeInt(0)
        } else {
            // Each element is written in place right after the list header by its own
            // writeToParcel, which is the sequence the element CREATOR reads back.
            ParcelListWriter.writeList(parcel, 1, groupsList).forEach { item ->
                (item as GroupsGroupFullDto).writeToParcel(parcel, flags)
            }
        }
        val profilesList = profiles
        if (profilesList == null) {
            parcel.writeInt(0)
        } else {
            ParcelListWriter.writeList(parcel, 1, profilesList).forEach { item ->
                (item as GroupsProfileItemDto).writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<GroupsGetByIdObjectResponseDto> {
        override fun createFromParcel(parcel: Parcel): GroupsGetByIdObjectResponseDto =
            GroupsGetByIdObjectResponseDto(
                groups = if (parcel.readInt() == 0) null else {
                    // The int after a nonzero flag is the element count; for example, a flag of 1
                    // and a size of 2 make two readItem calls, moving index from 0 to 1 to 2.
                    val size = parcel.readInt()
                    val list = ArrayList<GroupsGroupFullDto>(size)
                    var index = 0
                    // readItem appends the next element and returns the following index
                    while (index != size) {
                        index = ParcelListReader.readItem(GroupsGroupFullDto.CREATOR, parcel, list, index, 1)
                    }
                    list
                },
                profiles = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<GroupsProfileItemDto>(size)
                    var index = 0
                    // The loop ends only when index exactly equals size.
                    while (index != size) {
                        index = ParcelListReader.readItem(GroupsProfileItemDto.CREATOR, parcel, list, index, 1)
                    }
                    list
                },
            )

        override fun newArray(size: Int): Array<GroupsGetByIdObjectResponseDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupsGetByIdObjectResponseDto> = Creator()
    }
}
