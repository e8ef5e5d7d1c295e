package com.vk.auth.ui.fastlogin

import androidx.fragment.app.FragmentActivity
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.IOException

/**
 * Signs a silently found user in. The silent token exchange needs the outside sign-in server, which
 * this build cannot reach: every attempt is refused through the callback.
 */
class VkSilentAuthHandler(
    private val activity: FragmentActivity,
    internal val callback: VkSilentAuthHandlerCallback
) {
    var migrationCallback: VkcMigrationCallback? = null

    fun authUser(user: SilentAuthInfo, authMetaInfo: VkAuthMetaInfo) = refuse()

    fun observeSilentAuth(
        silentAuthInfo: SilentAuthInfo,
        observable: Observable<*>,
        authMetaInfo: VkAuthMetaInfo,
        disposable: CompositeDisposable
    ) {
        callback.onShowProgress()
        disposable.add(observable.subscribe({ refuse() }, { callback.onHideProgress(); callback.onCommonError(it, it.message.orEmpty()) }))
    }

    private fun refuse() {
        callback.onHideProgress()
        callback.onExchangeSilentTokenError(REFUSED)
    }

    abstract class VkSilentAuthHandlerCallback {
        abstract fun onShowProgress()
        abstract fun onHideProgress()
        abstract fun reloadUser()
        abstract fun onNetworkError(error: IOException, errorMessage: String)
        abstract fun onCommonError(error: Throwable, errorMessage: String)
        abstract fun onExchangeSilentTokenError(errorMessage: String)
        open fun onAuthProcessError() = Unit
        open fun onSuccess(result: com.vk.auth.api.models.AuthResult) = Unit
    }

    interface VkcMigrationCallback {
        fun onPasswordRequired(sid: String)
    }

    private companion object {
        const val REFUSED = "Sign-in server unavailable"
    }
}
