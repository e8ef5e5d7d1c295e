package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId
import kotlinx.parcelize.Parcelize

/** The accounts signed in on the device, each with the profile fields asked for. */
@Parcelize
class AccountGetMultiResponseDto(
    @SerializedName("items")
    val items: List<ItemDto> = emptyList()
) : Parcelable {

    @Parcelize
    class ItemDto(
        @SerializedName("id")
        val id: UserId,
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("last_name")
        val lastName: String? = null,
        @SerializedName("photo_100")
        val photo100: String? = null,
        @SerializedName("profile_type")
        val profileType: ProfileTypeDto? = null
    ) : Parcelable

    @Parcelize
    enum class ProfileTypeDto(val value: Int) : Parcelable {
        @SerializedName("0")
        NORMAL(0),

        @SerializedName("1")
        EDU(1)
    }
}
