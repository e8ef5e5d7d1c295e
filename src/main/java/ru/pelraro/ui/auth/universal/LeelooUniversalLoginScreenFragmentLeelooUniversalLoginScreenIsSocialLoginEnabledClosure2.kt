/*
 * Reports social login as enabled only in internal or alpha builds, when the fragment's login
 * isn't disabled, and when both VK and OK are enabled in the social login config.
 */
package ru.pelraro.ui.auth.universal

import ru.pelraro.util.BuildVariantHelper

internal class LeelooUniversalLoginScreenFragmentLeelooUniversalLoginScreenIsSocialLoginEnabledClosure2(private val fragment: LeelooUniversalLoginScreenFragment) : () -> Boolean {
    override fun invoke(): Boolean {
       return with(fragment.config.socialLoginConfig) {
            (BuildVariantHelper.isInternalBuild() || BuildVariantHelper.isAlphaBuild()) &&
                !fragment.isLoginDisabled &&
                isVkEnabled() &&
                isOkEnabled()
        }

    }
}
