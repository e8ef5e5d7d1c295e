package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountSecurityNavigationInfoDto(
    @SerializedName("security_level")
    val securityLevel: AccountSecurityLevelDto
) : Parcelable
