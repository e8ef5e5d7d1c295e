package com.vk.auth.oauth

import android.os.Bundle
import android.os.Parcelable
import com.vk.silentauth.SilentAuthInfo
import kotlinx.parcelize.Parcelize

/** Which partner sign-in the auth screen runs, for what, and with what it was started. */
@Parcelize
data class VkOAuthRouterInfo(
    val service: VkOAuthService,
    val silentAuthInfo: SilentAuthInfo? = null,
    val validationRequiredExtras: Bundle? = null,
    val goal: VkOAuthGoal
) : Parcelable
