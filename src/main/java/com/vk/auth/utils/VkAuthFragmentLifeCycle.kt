/*
 * Keeps the hosting activity's system bars in step with a fragment's view. On resume, and when a
 * hidden fragment is shown again, the result of AuthUtils.isBackgroundLight drives both bar
 * updates. The status bar is made transparent, while the navigation bar and window background take
 * the view's color when it is a plain ColorDrawable. onViewCreated must run first: it installs the
 * insets listener and layout flags, after which every inset set is passed as a Rect to
 * KeyboardController.
 */
package com.vk.auth.utils

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.Fragment

open class VkAuthFragmentLifeCycle(val fragment: Fragment) {

    fun onResume() {
        val isBackgroundLight = AuthUtils.isBackgroundLight(fragment.view)
        updateStatusBar(isBackgroundLight)
        updateNavigationBar(isBackgroundLight)
        // Triggers a new insets dispatch so the listener from onViewCreated runs again after
        // resume; onHiddenChanged does not do this.
        fragment.view?.requestApplyInsets()
    }

    fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            val isBackgroundLight = AuthUtils.isBackgroundLight(fragment.view)
            updateStatusBar(isBackgroundLight)
            updateNavigationBar(isBackgroundLight)
        }
    }

    protected open fun updateStatusBar(isBackgroundLight: Boolean) {
        setStatusBarIsLight(isBackgroundLight)
        fragment.activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    protected open fun updateNavigationBar(isBackgroundLight: Boolean) {
        val view = fragment.view
        setNavigationBarIsLight(isBackgroundLight)
        // Only a ColorDrawable background yields a color; any other background returns here, after
        // the light flag is set but before the bar color and window background change.
        val background = (view?.background as? ColorDrawable)?.color ?: return
        fragment.activity?.window?.apply {
            navigationBarColor = background
            setBackgroundDrawable(ColorDrawable(background))
        }
    }

    protected fun setNavigationBarIsLight(isLight: Boolean) {
        AuthUtils.setNavigationBarIsLight(fragment.view, isLight)
    }

    protected fun setStatusBarIsLight(isLight: Boolean) {
        AuthUtils.setStatusBarIsLight(fragment.view, isLight)
    }

    fun onApplyWindowInsets(insets: Rect): Rect {
        KeyboardController.onApplyWindowInsets(insets)
        return insets
    }

    /**
     * The four system window insets map straight into a Rect, e.g. left 0, top 24, right 0, bottom
     * 48 become Rect(0, 24, 0, 48).
     */
    fun onApplyWindowInsets(insets: WindowInsets): Rect {
        return onApplyWindowInsets(Rect(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
        ))
    }

    fun onViewCreated(view: View) {
        view.setOnApplyWindowInsetsListener { _, insets ->
            onApplyWindowInsets(insets)
            // Setting a listener replaces the view's own insets handling, so it is called here;
            // the original insets are then returned.
            view.onApplyWindowInsets(insets)
            insets
        }
        view.fitsSystemWindows = true
        // Lets content lay out behind the transparent status bar, with stable insets as the bars
        // show or hide.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

}
