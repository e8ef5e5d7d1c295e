/*
 * Supplies one shared function object that builds a new VkExtraValidationAuthActivityRouter for
 * each FragmentActivity it is given.
 */
package com.vk.auth.internal

import androidx.fragment.app.FragmentActivity
import com.vk.auth.validation.VkExtraValidationAuthActivityRouter

internal class ExtraValidationRouterFactory private constructor() : (FragmentActivity) -> VkExtraValidationAuthActivityRouter {
    override fun invoke(activity: FragmentActivity): VkExtraValidationAuthActivityRouter {
        return VkExtraValidationAuthActivityRouter(activity)
    }

    companion object {
        /**
         * The private constructor makes this the only instance.
         */
        val instance = ExtraValidationRouterFactory()
    }
}
