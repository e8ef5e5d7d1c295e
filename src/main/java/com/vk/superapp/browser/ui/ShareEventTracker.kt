/*
 * Reports a share of the given type to the presenter's bridge analytics, when it is present, under
 * the share method's full name; runCatching swallows any exception the call throws.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.navigation.data.AppShareType

private class ShareEventTracker(private val webView: VkBrowserView) : (AppShareType) -> Unit {
    override fun invoke(shareType: AppShareType) {
        kotlin.runCatching {
            webView.presenter.bridgeAnalytics?.trackSharingEvent(
                JsApiMethodType.SHARE.fullName,
                shareType
            )
        }
    }
}
