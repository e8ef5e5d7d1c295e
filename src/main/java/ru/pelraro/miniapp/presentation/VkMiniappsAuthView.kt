/*
 * Lists the screen actions that both mini app view models call while handling auth.
 */
package ru.pelraro.miniapp.presentation

import androidx.annotation.StringRes

interface VkMiniappsAuthView {
    fun showUnauthorized()
    fun showMessage(@StringRes id: Int)
    fun close()
    fun hideProgress()
}
