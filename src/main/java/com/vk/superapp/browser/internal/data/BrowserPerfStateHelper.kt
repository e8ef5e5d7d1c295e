package com.vk.superapp.browser.internal.data

import com.vk.superapp.core.perf.BrowserPerfState
import com.vk.superapp.core.utils.WebLogger

/** Writes how long opening an app took, once it is shown or has failed. */
object BrowserPerfStateHelper {

    fun logSuccess(state: BrowserPerfState, appId: Long, isFromCache: Boolean) {
        WebLogger.d(
            "app $appId opened${if (isFromCache) " from cache" else ""}: " +
                "render ${state.sinceOpen(state.renderMs)} ms, load ${state.sinceOpen(state.endLoadMs)} ms, " +
                "init ${state.sinceOpen(state.appInitMs)} ms"
        )
    }

    fun logError(state: BrowserPerfState, error: Throwable, appId: Long, isFromCache: Boolean) {
        WebLogger.e("app $appId failed to open after ${state.sinceOpen(state.endLoadMs)} ms" +
            if (isFromCache) " (from cache)" else "", error)
    }
}
