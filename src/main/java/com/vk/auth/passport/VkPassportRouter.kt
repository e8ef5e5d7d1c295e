/*
 * Routes passport screen actions. Auth steps go straight to a VkSatAuthenticatorRouter. Passport,
 * VK Pay and VK Combo entries first log analytics, then let an optional caller-supplied action
 * decide whether the default navigation runs. That default either opens the passport through
 * VkClientAuthLib or resolves a superapp link asynchronously. Only one link resolution is kept at
 * a time. Flow service, flow type and "showed" events feed the same analytics provider.
 */
package com.vk.auth.passport

import android.content.Context
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.satauth.VkSatAuthenticatorContract
import com.vk.auth.satauth.VkSatAuthenticatorRouter
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.browser.internal.utils.VkUiAppIds
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.disposables.Disposable

class VkPassportRouter(
    private val context: Context
) : VkSatAuthenticatorContract.Router, VkPassportContract.Router {

    private val satRouter = VkSatAuthenticatorRouter(context)

    /**
     * Holds the latest link resolution. Each new VK Pay or VK Combo request disposes the previous
     * one, so only the most recent request's callbacks can still fire.
     */
    private var pendingSubscription: Disposable? = null

    private val analytics = VkPassportContract.AnalyticsProvider()

    override fun openAuthAfterPhoneConfirmation(data: VkValidatePhoneRouterInfo) {
        satRouter.openAuthAfterPhoneConfirmation(data)
    }

    override fun openEnterPassword(data: VkAskPasswordData) {
        satRouter.openEnterPassword(data)
    }

    override fun openPassportVkUi(vkLkAction: (() -> Boolean)?) {
        analytics.onEnterLkAnalytics()
        runAction(vkLkAction) {
            VkClientAuthLib.openPassport(context)
        }
    }

    override fun openVkPay(vkPayAction: ((Boolean) -> Boolean)?) {
        analytics.onVkPayAnalytics()
        // The Boolean action is adapted to runAction's no-argument form by fixing its argument to
        // true. A null action stays null, so the promo link then always opens.
        runAction(vkPayAction?.let { action -> { action(true) } }) {
            openVkPayLink("#promo=vkconnect-sign-up")
        }
    }

    override fun openVkPayOpen(vkPayOpenAction: (() -> Boolean)?) {
        analytics.onVkPayAnalytics()
        runAction(vkPayOpenAction) {
            openVkPayLink("")
        }
    }

    override fun openBindCardInVkPay(vkPayBindCardAction: ((Boolean) -> Boolean)?) {
        analytics.onVkPayAnalytics()
        // The action receives false here, whereas openVkPay passes true for the same kind of
        // action. The default opens the VK Pay link with an empty suffix.
        runAction(vkPayBindCardAction?.let { action -> { action(false) } }) {
            openVkPayLink("")
        }
    }

    override fun openVkComboHasSubscription(vkComboAction: ((Boolean) -> Boolean)?) {
        analytics.onVkComboAnalytics()
        runAction(vkComboAction?.let { action -> { action(true) } }) {
            openVkComboLink()
        }
    }

    override fun openVkComboNoSubscription(vkComboAction: ((Boolean) -> Boolean)?) {
        analytics.onVkComboAnalytics()
        // Same as openVkComboHasSubscription except the action receives false instead of true; the
        // default link is identical.
        runAction(vkComboAction?.let { action -> { action(false) } }) {
            openVkComboLink()
        }
    }

    fun onDataShowed() {
        analytics.onShowed()
    }

    fun setFlowService(flowService: String) {
        analytics.setFlowService(flowService)
    }

    fun setFlowType(flowType: String?) {
        analytics.setFlowTypeField(flowType)
    }

    // Runs the default action unless a custom action is given and returns false
    private fun runAction(
        customAction: (() -> Boolean)?,
        defaultAction: () -> Unit
    ) {
        // The custom action runs first, so its side effects happen before any default navigation.
        // For example, a null action opens the link, an action returning true opens it after
        // running, and one returning false suppresses it.
        if (customAction == null || customAction.invoke()) {
            defaultAction.invoke()
        }
    }

    private fun openVkComboLink() {
        pendingSubscription?.dispose()
        // The resolved Unit is ignored, and errors are only logged through WebLogger, so a failed
        // resolution leaves the user where they are.
        pendingSubscription = superappLinksBridge.resolveUri(context, VkUiAppIds.APP_ID_VK_COMBO.appLinkPath(), "eco_menu").subscribe(
            { onComboLinkResolved(it) },
            { logComboError(it) }
        )
    }

    private fun openVkPayLink(param: String) {
        pendingSubscription?.dispose()
        // The suffix is appended to the VK Pay app link path. For example, openVkPay yields the
        // path plus "#promo=vkconnect-sign-up", while openVkPayOpen and openBindCardInVkPay use
        // the bare path.
        pendingSubscription = superappLinksBridge.resolveUri(context, VkUiAppIds.APP_ID_VK_PAY.appLinkPath() + param, "eco_menu").subscribe({ onVkPayLinkResolved(it) }, { logVkPayError(it) })
    }

    companion object {
        private fun onComboLinkResolved(unit: Unit) = Unit

        private fun onVkPayLinkResolved(unit: Unit) = Unit

        private fun logComboError(logError: Throwable) {
            WebLogger.e(logError)
        }

        private fun logVkPayError(logError: Throwable) {
            WebLogger.e(logError)
        }
    }
}
