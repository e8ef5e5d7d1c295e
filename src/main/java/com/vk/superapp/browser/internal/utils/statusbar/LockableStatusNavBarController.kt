/*
 * Wraps another StatusNavBarController and drops every bar-changing call while isLockedLambda
 * returns true, forwarding it to backing otherwise. The lock is asked again on each call, so it
 * can flip at any time. Dropped calls are not queued, so they never reach backing's stored
 * configs. Reads, hasTemporaryConfig and setListener pass straight through whatever the lock says.
 */
package com.vk.superapp.browser.internal.utils.statusbar

import androidx.annotation.UiThread
import com.vk.superapp.browser.internal.data.StatusNavBarConfig

internal class LockableStatusNavBarController(
    private val backing: StatusNavBarController,
    private val isLockedLambda: () -> Boolean
) : StatusNavBarController {

    override fun changeConfig(config: StatusNavBarConfig, isPermanent: Boolean) {
        if (isLockedLambda.invoke()) return
        backing.changeConfig(config, isPermanent)
    }

    override fun changeNavigationBarColor(color: Int) {
        if (isLockedLambda.invoke()) return
        return backing.changeNavigationBarColor(color)
    }

    override fun changeStatusBarStyle(style: String) {
        if (isLockedLambda.invoke()) return
        backing.changeStatusBarStyle(style)
    }

    override fun reapplyConfig() {
        if (isLockedLambda.invoke()) return
        backing.reapplyConfig()
    }

    override var transparentStatusBarMode: Boolean
        set(value) {
            // Only the write is guarded; the getter still reports backing's mode, so reading after
            // a locked write returns the old value.
            if (isLockedLambda()) return
            backing.transparentStatusBarMode = value
        }
        get() = backing.transparentStatusBarMode

    @UiThread
    override fun hasTemporaryConfig(): Boolean {
        return backing.hasTemporaryConfig()
    }

    override fun setListener(listener: StatusNavBarController.OnChangeListener) {
        backing.setListener(listener)
    }

    override val supportsTransparentStatusBar: Boolean
        get() = backing.supportsTransparentStatusBar
}
