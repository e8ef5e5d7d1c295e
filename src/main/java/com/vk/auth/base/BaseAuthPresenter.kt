package com.vk.auth.base

import android.content.Context
import androidx.annotation.StringRes
import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.main.AuthModel
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SignUpDataHolder
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SignUpStrategy
import com.vk.auth.main.VkAuthActionsDelegate
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.OauthPresenterDelegate
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.superapp.api.states.VkAuthState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The base of the auth screens' presenters: the running flow's data, router and strategy, the
 * subscriptions of the screen, and the sign-in call with its progress and errors.
 */
abstract class BaseAuthPresenter<V : AuthView> : AuthPresenter<V> {

    protected var view: V? = null

    protected val appContext: Context = AuthLib.authConfig.appContext

    @get:JvmName("signUpDataHolder")
    protected val signUpData: SignUpDataHolder
        get() = AuthLib.authConfig.dataHolder

    protected fun getSignUpData(): SignUpDataHolder = signUpData

    protected val signUpModel: AuthModel
        get() = AuthLibBridge.signUpModel

    protected val authModel: AuthModel
        get() = signUpModel

    protected val statSender: AuthStatSender = AuthLibBridge.authStatSender ?: object : AuthStatSender {}

    protected val authRouter: SignUpRouter
        get() = AuthLib.authConfig.router

    protected val signUpRouter: SignUpRouter
        get() = authRouter

    protected val signUpStrategy: SignUpStrategy
        get() = AuthLib.authConfig.strategy

    /** The outside sign-in services the screen offers. */
    internal val oauthDelegate = OauthPresenterDelegate(appContext)

    /** Hears the sign-ins the strategy finishes for this screen; they are reported as the screen's own. */
    protected val authActionsDelegate: VkAuthActionsDelegate = object : VkAuthActionsDelegate {
        override fun onAuthSuccess(authResult: AuthResult) = statSender.onScreenSuccess(authScreen)
        override fun onAuthError(throwable: Throwable) = statSender.onScreenFail(authScreen, throwable)
    }

    /** The screen reported with this presenter's statistics. */
    abstract val authScreen: AuthStatSender.Screen

    /** Cleared when the view goes away. */
    protected val onDetachDisposables = CompositeDisposable()

    /** Disposed when the presenter is destroyed. */
    protected val onDestroyDisposables = CompositeDisposable()

    protected fun disposeOnDestroy(disposable: Disposable) {
        onDestroyDisposables.add(disposable)
    }

    /** Ends the subscription with the presenter. */
    @JvmName("disposeOnDestroyExt")
    protected fun Disposable.disposeOnDestroy() {
        onDestroyDisposables.add(this)
    }

    /** Ends the subscription when the view goes away. */
    protected fun Disposable.disposeOnDetach() {
        onDetachDisposables.add(this)
    }

    protected fun getString(@StringRes resId: Int): String = appContext.getString(resId)

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView() {
        onDetachDisposables.clear()
        view = null
    }

    override fun onDestroy() {
        onDestroyDisposables.dispose()
    }

    /** Shows the view's progress (when [showProgress]) and locks its controls while [obs] runs. */
    protected fun <T : Any> withProgress(obs: Observable<T>, showProgress: Boolean = true): Observable<T> = obs
        .doOnSubscribe {
            if (showProgress) view?.showProgress(true)
            view?.setUiLocked(true)
        }
        .doFinally {
            if (showProgress) view?.showProgress(false)
            view?.setUiLocked(false)
        }

    protected fun <T : Any> Observable<T>.withProgress(): Observable<T> = withProgress(this)

    protected fun <T : Any> Single<T>.withProgress(): Single<T> = withProgress(toObservable()).singleOrError()

    /** Signs in with [obs], reporting to [observer]; the subscription ends with the presenter. */
    protected fun run(obs: Observable<AuthResult>, observer: PresenterAuthObserver = PresenterAuthObserver()) {
        disposeOnDestroy(obs.subscribeWith(observer))
    }

    protected fun doAuth(
        authState: VkAuthState,
        observer: PresenterAuthObserver = PresenterAuthObserver(),
        authMeta: VkAuthMetaInfo = signUpData.initialAuthMetaInfo
    ) {
        run(withProgress(AuthHelper.auth(appContext, authState, authMeta)), observer)
    }

    /** Reports the screen's success or failure; errors nobody handles more closely are shown on the view. */
    open inner class PresenterAuthObserver : SimpleAuthObserver() {
        override fun onNext(authResult: AuthResult) {
            statSender.onScreenSuccess(authScreen)
        }

        override fun onError(e: Throwable) {
            statSender.onScreenFail(authScreen, e)
            super.onError(e)
        }

        override fun onNetworkError(e: Throwable) {
            view?.showError(VkAuthErrorsUtils.getDetailedError(appContext, e))
        }
    }
}
