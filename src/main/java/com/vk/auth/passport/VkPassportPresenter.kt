/*
 * Passport presenter that replaces the base model with a VkPassportModel and sends the manage
 * action through SAT authentication instead of opening the screen directly. The delegate gets the
 * same model and onSuccess, so data it delivers goes through the same display path as a normal
 * load.
 */
package com.vk.auth.passport

import com.vk.auth.satauth.VkSatAuthenticatorContract
import com.vk.auth.satauth.VkSatAuthenticatorDelegate
import io.reactivex.rxjava3.disposables.CompositeDisposable

class VkPassportPresenter<V, R>(override val view: V, override val router: R) :

    VkBasePassportPresenter(view, router)

        where V : VkPassportContract.View, V : VkSatAuthenticatorContract.View,
              R : VkPassportContract.Router, R : VkSatAuthenticatorContract.Router {

    private val disposables = CompositeDisposable()
    private val satDelegate: VkSatAuthenticatorDelegate

    private var openerCallback: VkPassportOpenerCallback? = null

    init {
        model = VkPassportModel()

        // The cast holds because the model was assigned just above.
        satDelegate = VkSatAuthenticatorDelegate(view, router, model as VkPassportModel, ::onSuccess)
    }

    override fun onDetachView() {
        super.onDetachView()
        disposables.dispose()
    }

    override fun onManageClick() {
        // Does nothing until data has been shown.
        val data = shownData ?: return
        satDelegate.authBySAT(data, VkSatPassportCallback(router, openerCallback, vkLkAction), disposables)
    }

    fun setOpenerCallback(callback: VkPassportOpenerCallback) {
        openerCallback = callback
    }
}
