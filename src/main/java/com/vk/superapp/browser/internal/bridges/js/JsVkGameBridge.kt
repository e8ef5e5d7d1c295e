package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.delegates.presenters.VkHtmlGamePresenter

/** The bridge of an HTML game: the app bridge, whose page load also counts as the game loading. */
class JsVkGameBridge(private val gamePresenter: VkHtmlGamePresenter) : JsVkBrowserBridge(gamePresenter) {

    @android.webkit.JavascriptInterface
    fun VKWebAppGameLoaded(data: String?) {
        com.vk.superapp.core.utils.ThreadUtils.runUiThread { gamePresenter.onGameLoaded() }
    }
}
