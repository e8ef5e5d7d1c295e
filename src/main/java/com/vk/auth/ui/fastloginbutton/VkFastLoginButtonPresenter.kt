package com.vk.auth.ui.fastloginbutton

import com.vk.auth.main.VkClientAuthLib
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Finds the first user of the device's VK apps (silent sign-in) for the button, and on a click
 * opens the fast sign-in with that user (or without one).
 */
class VkFastLoginButtonPresenter<V : VkFastLoginButtonContract.View>(private val view: V) {

    var currentUser: SilentAuthInfo? = null
        private set

    /** Whether the button's terms are shown beside it; kept for the sign-in it starts. */
    var termsAreShown: Boolean = false

    private var attached = false
    private var loading: Disposable? = null

    fun attachView() {
        attached = true
        reload(false)
    }

    fun detachView() {
        attached = false
        loading?.dispose()
        loading = null
    }

    /** Looks the user up again; without [force] a user already found is kept. */
    fun reload(force: Boolean) {
        if (!attached || (!force && currentUser != null)) return
        loading?.dispose()
        view.showProgress(true)
        loading = Single.fromCallable {
            runCatching { VkClientAuthLib.vkSilentAuthInfoProvider.getSilentAuthInfos() }.getOrDefault(emptyList())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ users ->
                currentUser = users.firstOrNull()
                view.showProgress(false)
                view.showUser(currentUser)
            }, { e ->
                VKCLogger.e(e)
                view.showProgress(false)
                view.showUser(null)
            })
    }

    fun onContinueClick() {
        view.showFastLoginDialog(currentUser)
    }
}
