package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountGetProfileNavigationInfoResponseDto(
    @SerializedName("account_navigation_info")
    val accountNavigationInfo: AccountNavigationInfoDto,
    @SerializedName("vkpay_payments_navigation_info")
    val vkpayPaymentsNavigationInfo: AccountVkpayPaymentsNavigationInfoDto,
    @SerializedName("combo_subscriptions_navigation_info")
    val comboSubscriptionsNavigationInfo: AccountComboSubscriptionsNavigationInfoDto,
    @SerializedName("security_navigation_info")
    val securityNavigationInfo: AccountSecurityNavigationInfoDto
) : Parcelable
