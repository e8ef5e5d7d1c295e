package com.vk.auth.main

/** How a sign-up goes: the data screens in [screensOrder]. */
class VkSignUpStrategyInfo(
    val screensOrder: List<SignUpRouter.DataScreen> = DEFAULT_SCREENS_ORDER
) {
    companion object {
        val DEFAULT_SCREENS_ORDER: List<SignUpRouter.DataScreen> = listOf(
            SignUpRouter.DataScreen.PHONE,
            SignUpRouter.DataScreen.NAME,
            SignUpRouter.DataScreen.GENDER,
            SignUpRouter.DataScreen.BIRTHDAY,
            SignUpRouter.DataScreen.PASSWORD
        )
    }
}
