package com.vk.api.generated.auth.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId
import kotlinx.parcelize.Parcelize

/** The exchange tokens of the device's accounts, one per user. */
@Parcelize
class AuthGetExchangeTokenResponseDto(
    @SerializedName("users_exchange_tokens")
    val usersExchangeTokens: List<UsersExchangeTokenDto>? = null
) : Parcelable {

    @Parcelize
    class UsersExchangeTokenDto(
        @SerializedName("user_id")
        val userId: UserId,
        @SerializedName("common_token")
        val commonToken: String? = null
    ) : Parcelable
}
