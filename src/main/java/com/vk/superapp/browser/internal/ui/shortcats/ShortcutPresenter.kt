/*
 * Resolves an app from an address built from appId and passes the result to the view, or shows an
 * error. attachView registers an auth callback and loads; if the user is logged out, the view
 * opens auth, and a later successful auth reloads. detachView unregisters the callback and cancels
 * pending requests.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import com.vk.api.sdk.VKHost
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.core.extensions.addTo
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ShortcutPresenter(private val view: ShortcutContract.View,
                                 private val appId: Long) : ShortcutContract.Presenter {

    private val disposables = CompositeDisposable()

    private val authCallback: AuthCallback = object : AuthCallback {
        override fun onAuth(authResult: AuthResult) = loadApp()
    }

    private fun loadApp() {
        // Clears any earlier error first, so a retry or a reload after auth starts from a clean
        // view.
        view.hideError()

        if (superappAuth.isLoggedIn()) {
            superappApi.app.sendAppResolveByUrl("https://${VKHost.getHost()}/app$appId")
                    .subscribe(::onAppResolved, ::onAppResolveError)
                    .addTo(disposables)
        } else {
            view.openAuth(appId)
            view.showError()
        }
    }

    override fun attachView() {
        AuthLib.addAuthCallback(authCallback)
        loadApp()
    }

    override fun detachView() {
        AuthLib.removeAuthCallback(authCallback)
        disposables.dispose()
    }

    override fun onTryAgainClick() = loadApp()

    private fun onAppResolved(result: ResolvingResult) {
        view.onAppLoadedSuccess(result)
    }

    private fun onAppResolveError(e: Throwable) {
        WebLogger.e(e)
        view.showError()
    }
}
