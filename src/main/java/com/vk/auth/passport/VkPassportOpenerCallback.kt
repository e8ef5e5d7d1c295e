/*
 * Callback that reports whether opening the passport succeeded or failed.
 */
package com.vk.auth.passport

interface VkPassportOpenerCallback {
    fun onPassportOpenSucceed()
    fun onPassportOpenFailed()
}
