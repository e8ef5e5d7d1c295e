package com.vk.auth.base

import com.vk.auth.utils.VkAuthErrorsUtils

/** The base of every auth screen's view: how errors and progress are shown. */
interface AuthView {

    /** Skipped errors show nothing; the rest go to a toast or to the screen's error message. */
    fun showError(error: VkAuthErrorsUtils.VkError) {
        when {
            error.shouldSkip -> Unit
            error.isToast -> showErrorToast(error.text)
            else -> showErrorMessage(error.text)
        }
    }

    fun showErrorMessage(message: String)

    fun showErrorToast(message: String)

    fun showProgress(isVisible: Boolean) {}

    fun setUiLocked(isLocked: Boolean) {}
}
