package com.vk.auth.passport

import androidx.fragment.app.FragmentActivity
import com.vk.auth.satauth.VkSatAuthenticatorDelegate
import com.vk.auth.satauth.VkSatAuthenticatorView
import com.vk.core.extensions.doOnDestroy
import com.vk.superapp.api.analytics.RegistrationStatFlowType
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Используйте этот класс для открытия экрана быстрой авторизации со своей Activity/Fragment.
 *
 * @param activity Activity открываемая с входом по vk connect
 */
class VkPassportSatOpener(activity: FragmentActivity) {

    private val view = VkSatAuthenticatorView(activity)
    private val router = VkPassportRouter(activity)
    private val delegate = VkSatAuthenticatorDelegate(view, router, VkPassportModel())

    init {
        // The view is released when the activity is destroyed, not when the returned Disposable is
        // disposed.
        activity.doOnDestroy { view.onDestroy() }
    }

    /**
     * Начать вход по vk connect. Вызывайте этот метод, когда нужно запустить экран авторизации.
     *
     * @param callback отслеживание успешной и неудачной авторизации
     * @return Disposable для отписки от onSuccess из метода авторизации в [delegate]
     */
    fun openPassport(
        callback: VkPassportOpenerCallback? = null,
        reloadData: Boolean = true
    ): Disposable {
        // flowType is a shared static field set for this whole attempt. Both outcomes reset it to
        // null so that later stats are not tagged AUTH_LK.
        RegistrationStatParamsFactory.flowType = RegistrationStatFlowType.AUTH_LK
        val wrappedCallback = object : VkPassportOpenerCallback {
            override fun onPassportOpenFailed() {
                // The caller callback runs before the reset, so it still sees AUTH_LK as the flow
                // type.
                callback?.onPassportOpenFailed()
                RegistrationStatParamsFactory.flowType = null
            }

            override fun onPassportOpenSucceed() {
                callback?.onPassportOpenSucceed()
                RegistrationStatParamsFactory.flowType = null
                RegistrationStatParamsFactory.flowSource
            }
        }

        val satPassportCallback = VkSatPassportCallback(router, wrappedCallback)
        val disposables = CompositeDisposable()
        // The composite passed here is the one returned, so disposing the result reaches whatever
        // the delegate registered in it.
        delegate.authBySAT(reloadData, satPassportCallback, disposables)

        return disposables
    }
}
