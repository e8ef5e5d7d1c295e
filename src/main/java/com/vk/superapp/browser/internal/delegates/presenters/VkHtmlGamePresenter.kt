/*
 * Presenter for HTML5 games: once the game has loaded, an app not yet marked installed is reported
 * to the server, and a positive reply is cached on the app and passed to the view.
 */
package com.vk.superapp.browser.internal.delegates.presenters

import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.delegates.VkHtmlGameView
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.core.utils.WebLogger

class VkHtmlGamePresenter(view: VkUiView, dataProvider: VkUiDataProvider) :
    VkUiPresenter(view, dataProvider), VkHtmlGameView.Presenter {

    override var lastUrlIsLogin: Boolean = false

    override fun onGameLoaded() {
        optionalApp()?.run {
            if (!installed) {
                // Install HTML5 app when it open first time
                superappApi.app.sendSetGameIsInstalled(this.id, this.trackCode)
                    .subscribe(
                        { installed ->
                            //cache app data about gameInstalled
                            if (installed) {
                                // Caching the flag on the app object lets later loads of the same
                                // object skip the server call.
                                this.installed = true
                                view.onGameInstalled(this)
                            }
                        },
                        {
                            WebLogger.e(it)
                        }
                    ).disposeOnDestroyOf(view)

                // This runs right after the request is sent, not after its reply, so the popup can
                // appear even if the server call fails.
                if (!hasInstallScreen && isNotificationsEnabled) {
                    view.showNotificationsPopup(true)
                }
            }
        }
    }

    /**
     * The cast throws if the presenter was built with a view that is not a VkHtmlGameView.
     */
    override val view: VkHtmlGameView
        get() = super.view as VkHtmlGameView
}
