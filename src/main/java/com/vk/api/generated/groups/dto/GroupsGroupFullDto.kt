package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.dto.common.id.UserId

data class GroupsGroupFullDto(
    @SerializedName("id")
    val id: UserId,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("screen_name")
    val screenName: String? = null,
    @SerializedName("is_closed")
    val isClosed: GroupsGroupIsClosedDto? = null,
    @SerializedName("type")
    val type: GroupsGroupTypeDto? = null,
    @SerializedName("is_member")
    val isMember: BaseBoolIntDto? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("members_count")
    val membersCount: Int? = null,
    @SerializedName("photo_50")
    val photo50: String? = null,
    @SerializedName("photo_100")
    val photo100: String? = null,
    @SerializedName("photo_200")
    val photo200: String? = null,
    @SerializedName("photo_400")
    val photo400: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(name)
        parcel.writeValue(screenName)
        parcel.writeValue(isClosed)
        parcel.writeValue(type)
        parcel.writeValue(isMember)
        parcel.writeValue(description)
        parcel.writeValue(membersCount)
        parcel.writeValue(photo50)
        parcel.writeValue(photo100)
        parcel.writeValue(photo200)
        parcel.writeValue(photo400)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GroupsGroupFullDto> {
            override fun createFromParcel(parcel: Parcel): GroupsGroupFullDto {
                val cl = GroupsGroupFullDto::class.java.classLoader
                return GroupsGroupFullDto(
                parcel.readValue(cl) as UserId,
                parcel.readValue(cl) as String?,
                parcel.readValue(cl) as String?,
                parcel.readValue(cl) as GroupsGroupIsClosedDto?,
                parcel.readValue(cl) as GroupsGroupTypeDto?,
                parcel.readValue(cl) as BaseBoolIntDto?,
                parcel.readValue(cl) as String?,
                parcel.readValue(cl) as Int?,
                parcel.readValue(cl) as String?,
                parcel.readValue(cl) as String?,
                parcel.readValue(cl) as String?,
                parcel.readValue(cl) as String?
                )
            }

            override fun newArray(size: Int): Array<GroupsGroupFullDto?> = arrayOfNulls(size)
        }
    }
}
