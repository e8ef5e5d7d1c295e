/*
 * Base controller that keeps the permanent config, the temporary config and the listener, but
 * leaves every window-changing method empty. On its own it stores state without touching the
 * window, and subclasses override those methods to apply that state.
 */
package com.vk.superapp.browser.internal.utils.statusbar

import androidx.annotation.UiThread
import com.vk.superapp.browser.internal.data.StatusNavBarConfig

internal open class StatusNavBarControllerImpl : StatusNavBarController {

    override var transparentStatusBarMode: Boolean = false
        set(value) {
            // The field is written before reapplyConfig runs so that an override reads the new
            // mode. In this base class, reapplyConfig does nothing.
            field = value
            reapplyConfig()
        }

    protected var changeListener: StatusNavBarController.OnChangeListener? = null

    /**
     * Config set as permanent, either by changeConfig or by changeStatusBarStyle.
     */
    protected var permanentConfig: StatusNavBarConfig? = null

    /**
     * If this config is not null it must be applied instead of permanentConfig.
     */
    protected var temporaryConfig: StatusNavBarConfig? = null

    override fun setListener(listener: StatusNavBarController.OnChangeListener) {
        this.changeListener = listener
    }

    @UiThread
    override fun hasTemporaryConfig(): Boolean {
        return this.temporaryConfig != null
    }

    override val supportsTransparentStatusBar: Boolean
        get() = false

    @UiThread
    override fun changeConfig(config: StatusNavBarConfig, isPermanent: Boolean) {}

    @UiThread
    override fun reapplyConfig() {}

    @UiThread
    protected open fun changeStatusBarColor(color: Int?) {}

    @UiThread
    override fun changeNavigationBarColor(color: Int) {}

    @UiThread
    override fun changeStatusBarStyle(style: String) {}
}
