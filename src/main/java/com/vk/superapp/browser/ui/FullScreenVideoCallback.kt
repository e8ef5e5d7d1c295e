package com.vk.superapp.browser.ui

import android.content.pm.ActivityInfo
import android.widget.FrameLayout

import com.vk.core.extensions.isVisible

/**
 * Tracks full-screen video on the browser view, keeping its isFullScreenVideoOpened flag and the
 * activity's orientation lock in step.
 */
internal class FullScreenVideoCallback(
    private val layout: FrameLayout,
    private val view: VkBrowserView
) : VkBrowserView.OnFullScreenVideoCallback {

    /**
     * Always clears the flag and forces portrait, whether or not opening had been recorded; with
     * no activity the orientation step is skipped.
     */
    override fun onVideoHidden() {
        view.isFullScreenVideoOpened = false
        view.activity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onVideoOpened() {
        // Opening is recorded only while the layout is visible; otherwise the flag and orientation
        // are left unchanged.
        if (layout.isVisible) {
            view.isFullScreenVideoOpened = true
            view.activity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
