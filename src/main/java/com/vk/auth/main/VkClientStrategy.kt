/*
 * Sign-up strategy with no behaviour of its own; it forwards activity, data holder, router and
 * strategy info to SignUpStrategy.
 */
package com.vk.auth.main

import androidx.fragment.app.FragmentActivity

internal class VkClientStrategy(
    context: FragmentActivity,
    signUpDataHolder: SignUpDataHolder,
    signUpRouter: SignUpRouter,
    strategyInfo: VkSignUpStrategyInfo
) : SignUpStrategy(
    context = context,
    signUpDataHolder = signUpDataHolder,
    signUpRouter = signUpRouter,
    strategyInfo = strategyInfo
)
