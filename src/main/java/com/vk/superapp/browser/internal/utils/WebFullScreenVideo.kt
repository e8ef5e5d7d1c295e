/*
 * Forwards the chrome client's full-screen video events. Each event stores the custom view and its
 * callback in the app state, or clears both on hide, and only then notifies the browser view's
 * callback.
 */
package com.vk.superapp.browser.internal.utils

import android.view.View
import android.webkit.WebChromeClient
import com.vk.superapp.browser.internal.cache.AppCache
import com.vk.superapp.browser.internal.cache.contract.AppStateHolder
import com.vk.superapp.browser.ui.VkBrowserView

/** Communicator for calling out video callbacks. */
internal class WebFullScreenVideo(
    private val state: AppStateHolder,
    private val videoFullScreenCallback: VkBrowserView.OnFullScreenVideoCallback
) : WebClients.FullScreenVideoCallback {

    override fun onVideoHidden() {
        // Events that arrive while the state is not stable are dropped, so neither the cached
        // settings nor the browser callback change.
        if (!state.isStable()) return

        state.updateChromeSettings(AppCache.ChromeSettings(null, null))
        videoFullScreenCallback.onVideoHidden()
    }

    override fun onVideoOpened(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        if (!state.isStable()) return

        state.updateChromeSettings(
            AppCache.ChromeSettings(
                customView = view,
                customViewCallback = callback
            )
        )

        videoFullScreenCallback.onVideoOpened()
    }
}
