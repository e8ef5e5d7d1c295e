/*
 * Handles the VK Pay checkout bridge method. The call is first gated through the bridge. The JSON
 * payload is then checked for five required keys and read into VkPayCheckoutParams, and
 * transaction, merchant and environment data are gathered when the bridge context resolves to a
 * FragmentActivity. Missing keys give MISSING_PARAMS, JSON errors give INVALID_PARAMS and a
 * NoClassDefFoundError gives UNKNOWN_ERROR. handleCheckoutResult maps a checkout result for the
 * matching order to a success or failure event, then releases VkPayCheckout's result observer and
 * the stored disposable.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import androidx.fragment.app.FragmentActivity
import com.vk.core.extensions.emptyToNull
import com.vk.core.extensions.toActivitySafe
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.vkpay.checkout.VkCheckoutErrorReason
import com.vk.superapp.vkpay.checkout.VkCheckoutFailed
import com.vk.superapp.vkpay.checkout.VkCheckoutResult
import com.vk.superapp.vkpay.checkout.VkCheckoutResultDisposable
import com.vk.superapp.vkpay.checkout.VkCheckoutSuccess
import com.vk.superapp.vkpay.checkout.VkPayCheckout
import com.vk.superapp.vkpay.checkout.api.dto.model.VkExtraPaymentOptions
import com.vk.superapp.vkpay.checkout.api.dto.model.VkMerchantInfo
import com.vk.superapp.vkpay.checkout.api.dto.model.VkOrderDescription
import com.vk.superapp.vkpay.checkout.api.dto.model.VkTransactionInfo
import com.vk.superapp.vkpay.checkout.config.VkPayCheckoutConfig
import com.vk.superapp.vkpay.checkout.config.VkPayCheckoutParams
import org.json.JSONException
import org.json.JSONObject

internal class JsVkPayCheckoutDelegate(private val bridge: JsVkBrowserCoreBridge) {

    /**
     * Subscription for a pending checkout result. handleCheckoutResult disposes it and clears it
     * to null once the matching order's result has been handled.
     */
    private var resultDisposable: VkCheckoutResultDisposable? = null

    private fun environmentByName(environmentName: String, type: JsApiMethodType): VkPayCheckoutConfig.Environment {
        throw NullPointerException()
    }

    /**
     * Checks only that the keys are present, not their value types or emptiness. A payload with
     * "amount":"" and the other four keys passes this check.
     */
    private fun requiredParamsByMethod(params: JSONObject): Boolean {
        return params.has("merchant_id")
                && params.has("merchant_signature")
                && params.has("order_id")
                && params.has("amount")
                && params.has("currency")
    }

    /**
     * Empty strings mean absent. An empty header text yields NoDescription and drops the icons.
     * Empty icons, loader background and footer become null through emptyToNull.
     */
    private fun buildExtraPaymentOptions(
        showBalanceDescription: Boolean,
        headerText: String,
        headerIconsStr: String,
        footerText: String,
        loaderBackgroundStr: String,
    ): VkExtraPaymentOptions {
        return VkExtraPaymentOptions(
            showBalanceDescription,
            if (headerText.isEmpty()) {
                VkOrderDescription.NoDescription
            } else {
                VkOrderDescription.Description(
                    headerText,
                    headerIconsStr.emptyToNull(),
                )
            },
            loaderBackgroundStr.emptyToNull(),
            footerText.emptyToNull(),
        )
    }

    private fun handleCheckoutResult(result: VkCheckoutResult, orderId: String, type: JsApiMethodType) {
        // Results for other orders are ignored
        if (result.orderId == orderId) {
            when (result) {
                is VkCheckoutSuccess -> bridge.sendEventSuccess(type, BaseWebBridge.createSuccessData())
                is VkCheckoutFailed -> {
                    // A user cancellation maps to USER_DENIED, a failed transaction to
                    // UNKNOWN_ERROR and every other reason to INVALID_PARAMS. The reason's
                    // description is passed along as extra detail.
                    val error = when (result.error.reason) {
                        VkCheckoutErrorReason.UserCancelled -> VkAppsErrors.Client.USER_DENIED
                        VkCheckoutErrorReason.TransactionFailed -> VkAppsErrors.Client.UNKNOWN_ERROR
                        else -> VkAppsErrors.Client.INVALID_PARAMS
                    }
                    bridge.sendEventFailed(type, error, result.error.reason.description)
                }
            }

            // Cleanup runs only for the matching order and after the event has been sent. A result
            // for another order leaves the observer and the subscription in place for the awaited
            // one.
            VkPayCheckout.releaseResultObserver()

            resultDisposable?.dispose()
            resultDisposable = null
        }
    }

    fun delegateVKWebAppVkPayCheckout(data: String?) {
        val type = JsApiMethodType.VKPAY_CHECKOUT
        // onJsApiCalled acts as a gate. When it returns false, the method returns without sending
        // any event from here.
        if (!bridge.onJsApiCalled(type, data)) return

        openVkPayCheckoutForm(data, type)
    }

    fun openVkPayCheckoutForm(data: String?, method: JsApiMethodType) {
        try {
            val json = JSONObject(data)
            if (!requiredParamsByMethod(json)) {
                bridge.sendEventFailed(method, VkAppsErrors.Client.MISSING_PARAMS)
                return
            }

            val params = VkPayCheckoutParams(json)
            val context = bridge.context?.toActivitySafe()
            // The transaction, merchant and environment data are built only when the context
            // unwraps to a FragmentActivity. Otherwise the try block ends without sending an event
            // from here.
            if (context is FragmentActivity) {
                // VkTransactionInfo.Currency.valueOf needs the currency string to match an enum
                // constant name exactly, including its case.
                val transactionInfo = VkTransactionInfo(
                    params.amount,
                    params.orderId,
                    VkTransactionInfo.Currency.valueOf(params.currency)
                )
                val merchantInfo = VkMerchantInfo(
                    params.merchantId,
                    params.merchantSignature,
                    params.merchantUserId,
                )
                val environment = environmentByName(params.environmentName, method)

                val onResult: (VkCheckoutResult) -> Unit = {
                    handleCheckoutResult(it, params.orderId, method)
                }
            }
        } catch (e: JSONException) {
            bridge.sendEventFailed(method, VkAppsErrors.Client.INVALID_PARAMS)
        } catch (e: NoClassDefFoundError) {
            bridge.sendEventFailed(method, VkAppsErrors.Client.UNKNOWN_ERROR)
        }
    }
}
