package com.vk.superapp.browser.internal.delegates

import com.vk.superapp.api.dto.app.WebApiApplication

/** The screen of an HTML game: it is also told when the game gets installed. */
interface VkHtmlGameView : VkUiView {

    fun onGameInstalled(app: WebApiApplication)

    interface Presenter : VkUiView.Presenter {
        override val view: VkHtmlGameView
        var lastUrlIsLogin: Boolean

        fun onGameLoaded()
    }
}
