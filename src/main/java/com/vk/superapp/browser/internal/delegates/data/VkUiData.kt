package com.vk.superapp.browser.internal.delegates.data

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.utils.analytics.MiniAppEntryPoint

/** What the browser shows: a mini app, or a plain page by its address. */
sealed class VkUiData {

    /** A mini app opened at [urlToLoad], from [source] (the referrer). */
    data class App(
        val app: WebApiApplication,
        val urlToLoad: String?,
        val source: String?,
        val dialogId: Long?
    ) : VkUiData() {
        val originalUrl: String?
            get() = urlToLoad

        internal val entryPoint: MiniAppEntryPoint
            get() = MiniAppEntryPoint.UNKNOWN
    }

    /** A page opened by address, [isVkUi] when it speaks the bridge, with extra request headers. */
    data class Page(
        val urlToLoad: String?,
        val appId: Long,
        val shouldAppendVkUiQueries: Boolean,
        val isVkUi: Boolean,
        val headers: Map<String, String>
    ) : VkUiData()
}
