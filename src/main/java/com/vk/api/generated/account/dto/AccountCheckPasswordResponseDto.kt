package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountCheckPasswordResponseDto(
    @SerializedName("security_level")
    val securityLevel: AccountCheckPasswordSecurityLevelDto = AccountCheckPasswordSecurityLevelDto.ERROR,
    @SerializedName("security_message")
    val securityMessage: String? = null
) : Parcelable
