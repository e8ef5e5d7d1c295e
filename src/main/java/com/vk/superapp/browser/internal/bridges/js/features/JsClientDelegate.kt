/*
 * Answers a mini app's JS bridge requests for an auth token, email, phone number, silent token,
 * secret hash, user info and in-app purchases. Each public delegate method first passes the call
 * to bridge.onJsApiCalled and returns if that yields false. It then hands off to authDelegate,
 * runs a UI command on the main thread, or subscribes to an Rx request. The success and error
 * handlers of those requests reply to the page through bridge.sendEventSuccess or sendEventFailed.
 * The only shared state is the bridge and its presenter, which these methods treat as possibly
 * null.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.vk.superapp.api.dto.app.AppsSecretHash
import com.vk.superapp.bridges.SuperappPurchasesBridge
import com.vk.superapp.bridges.SuperappPurchasesBridge.PurchaseResult
import com.vk.superapp.bridges.dto.MiniAppPaymentType
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappPurchasesBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.browser.internal.data.BDateVisibility
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject

/**
 * Both dependencies are open, protected properties, so a subclass can substitute its own bridge or
 * auth delegate, and every method here reads them through the overridable getters.
 */
internal open class JsClientDelegate(
    protected open val bridge: JsVkBrowserCoreBridge,
    protected open val authDelegate: JsAuthDelegate
) {

    fun delegateVKWebAppGetAuthToken(data: String) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_AUTH_TOKEN.fullName)
        val methodType = JsApiMethodType.GET_AUTH_TOKEN
        // When onJsApiCalled returns false, nothing further is sent from here and the auth
        // delegate is never reached.
        if (!bridge.onJsApiCalled(methodType, data)) return
        authDelegate.handleGetAuthTokenData(data = data, loopback = false, methodType = methodType)
    }

    fun delegateVKWebAppGetEmail(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_EMAIL.fullName)
        if (!bridge.onJsApiCalled(JsApiMethodType.GET_EMAIL, data)) return
        // The presenter is captured for its appId, but the command controller is looked up again
        // on the UI thread, so nothing runs if the presenter is gone by then.
        bridge.presenter?.let { presenter ->
            ThreadUtils.runUiThread {
                bridge.presenter?.commandsController?.getCmd(VkUiCommand.EMAIL)?.execute(presenter.appId.toString())
            }
        }
    }

    fun delegateVKWebAppGetPhoneNumber(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_PHONE_NUMBER.fullName)
        if (!bridge.onJsApiCalled(JsApiMethodType.GET_PHONE_NUMBER, data)) return
        bridge.presenter?.let { presenter ->
            ThreadUtils.runUiThread {
                bridge.presenter?.commandsController?.getCmd(VkUiCommand.PHONE)?.execute(presenter.appId.toString())
            }
        }
    }

    fun delegateVKWebAppGetSilentToken(data: String) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_SILENT_TOKEN.fullName)
        val methodType = JsApiMethodType.GET_SILENT_TOKEN
        if (!bridge.onJsApiCalled(methodType, data)) return
        authDelegate.handleGetSilentToken(data = data, methodType = methodType)
    }

    fun delegateVKWebAppCreateHash(data: String?) {
        if (!bridge.onJsApiCalled(methodType = JsApiMethodType.CREATE_HASH, data = data)) return
        try {
            val jsonData = JSONObject(data)
            // A missing payload becomes an empty string rather than an error.
            val payload = jsonData.optString("payload")
            superappApi
                .app
                .sendGetSecretHash(checkNotNull(bridge.presenter?.appId), payload)
                .subscribe(::sendSecretHash, ::sendSecretHashError)
                .disposeOnDestroyOf(bridge.presenter?.view)
        } catch (jsonEx: JSONException) {
            // Malformed JSON is answered with INVALID_PARAMS instead of a request to the server.
            bridge.sendEventFailed(JsApiMethodType.CREATE_HASH, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    fun delegateVKWebAppGetUserInfo(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_USER_INFO.fullName)
        if (!bridge.onJsApiCalled(JsApiMethodType.GET_USER_INFO, data)) {
            return
        }
        try {
            // Null data and a missing user_id key both give a userId of 0.
            val userId = if (data != null) {
                JSONObject(data).optLong("user_id")
            } else {
                0L
            }
            superappApi.users
                .sendGetUserMyInfo(
                    appId = bridge.presenter?.appId ?: 0L,
                    userId = userId
                )
                .subscribe(::handleUserInfo, ::sendUserInfoError)
                .let { bridge.presenter?.view?.disposables?.add(it) }
        } catch (ex: Exception) {
            // Any exception while building the request, including JSON parsing, is logged and
            // reported as INVALID_PARAMS.
            bridge.sendEventFailed(JsApiMethodType.GET_USER_INFO, VkAppsErrors.Client.INVALID_PARAMS)
            WebLogger.e(ex)
        }
    }

    fun delegateVKWebAppMakeInAppPurchase(data: String) {
        val methodType = JsApiMethodType.IN_APP_PURCHASE
        if (!bridge.onJsApiCalled(methodType, data)) {
            return
        }

        // Only app ids listed by the purchases bridge may buy. Any other app gets
        // UNSUPPORTED_PLATFORM before its data is parsed.
        if (!superappPurchasesBridge.availableIds.contains(bridge.presenter?.appId)) {
            bridge.sendEventFailed(methodType, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
            return
        }
        try {
            val jsonData = JSONObject(data)
            // getString throws JSONException when either key is missing, which the catch below
            // turns into INVALID_PARAMS.
            val merchantProductId = jsonData.getString("merchant_product_id")
            val purchaseType = jsonData.getString("purchase_type")
            val paymentType = MiniAppPaymentType.parsePaymentType(purchaseType)

            // If the view has no activity, the block is skipped and no event is sent back.
            bridge.presenter?.view?.activity()?.let { activity ->

                val isGoogleServicesAvailable = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS

                // A purchase needs both Play services reporting SUCCESS and an install the bridge
                // marks as coming from Google. Failing either check is reported with
                // is_google_services_unavailable set.
                if (isGoogleServicesAvailable && superappPurchasesBridge.isInstalledFromGoogle) {
                    // getString accepts an empty value, so an empty product id is rejected here.
                    if (merchantProductId.isNullOrEmpty()) {
                        bridge.sendEventFailed(methodType, VkAppsErrors.Client.INVALID_PARAMS)
                    } else {
                        makeInAppPurchase(
                            merchantProductId = merchantProductId,
                            type = paymentType,
                            activity = activity
                        )
                    }
                } else {
                    bridge.sendEventFailed(
                        methodType = methodType,
                        error = VkAppsErrors.Client.UNSUPPORTED_PLATFORM,
                        errorData = "is_google_services_unavailable" to true
                    )
                }
            }
        } catch (ex: Exception) {
            bridge.sendEventFailed(JsApiMethodType.IN_APP_PURCHASE, VkAppsErrors.Client.INVALID_PARAMS)
            return
        }
    }

    /**
     * The reply carries the server's hash as sign and its timestamp as ts.
     */
    private fun sendSecretHash(appsSecretHash: AppsSecretHash) {
        val secretHash = JSONObject()
            .put("sign", appsSecretHash.hash)
            .put("ts", appsSecretHash.timestamp)

        // payload is added only when the server returned a non-empty one.
        appsSecretHash.payload?.takeIf { it.isNotEmpty() }?.let {
            secretHash.put("payload", appsSecretHash.payload)
        }
        bridge.sendEventSuccess(JsApiMethodType.CREATE_HASH, secretHash)
    }

    private fun sendSecretHashError(throwable: Throwable) {
        // An IllegalArgumentException is reported as bad parameters. Any other failure is
        // forwarded with its throwable.
        if (throwable is IllegalArgumentException) {
            bridge.sendEventFailed(JsApiMethodType.CREATE_HASH, VkAppsErrors.Client.INVALID_PARAMS)
        } else {
            bridge.sendEventFailed(JsApiMethodType.CREATE_HASH, throwable)
        }
    }

    private fun handleUserInfo(response: JSONObject) {
        // Uses the first object of the response array. data is null when that array is absent.
        val data = response.optJSONArray("response")?.get(0) as JSONObject?
        val bDate = BDateVisibility.parse(data?.optInt("bdate_visibility"))
        if (data?.has("bdate") == true) {
            if (bDate == BDateVisibility.HIDE) {
                data.remove("bdate")
            }
            // The date is split on dots. For example, "12.5.1990" becomes "12.5", while a date
            // with fewer than three parts, such as "12.5", is left unchanged.
            if (bDate == BDateVisibility.HIDE_YEAR) {
                // Drop the trailing year part of the birth date
                val dateWithYear = data.getString("bdate").split(".")
                if (dateWithYear.size >= 3) {
                    data.put("bdate", dateWithYear.dropLast(1).joinToString("."))
                }
            }
        }
        // The page receives the same user object, edited in place by the visibility rules above.
        bridge.sendEventSuccess(JsApiMethodType.GET_USER_INFO, checkNotNull(data))
    }

    private fun sendUserInfoError(e: Throwable) {
        bridge.sendEventFailed(JsApiMethodType.GET_USER_INFO, e)
    }

    /**
     * Results are observed on the main thread, so the handlers send bridge events from there.
     */
    private fun makeInAppPurchase(merchantProductId: String, type: MiniAppPaymentType, activity: Activity) {
        superappPurchasesBridge.makeMiniAppPurchase(
            merchantProductId = merchantProductId,
            type = type,
            activity = activity
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handlePurchaseResult, ::sendPurchaseError)
            .let {}
    }

    private fun handlePurchaseResult(data: SuperappPurchasesBridge.PurchaseResultData) {
        // Maps each purchase outcome to one reply. Only SUCCESS produces a success event, and any
        // result not listed falls to UNKNOWN_ERROR.
        when (data.result) {
            PurchaseResult.SUCCESS -> {
                bridge.sendEventSuccess(
                    methodType = JsApiMethodType.IN_APP_PURCHASE,
                    data = JSONObject().apply {
                        put("result", true)
                        // order_id is added only when the bridge returned one, converted to a
                        // number.
                        data.orderId?.let { put("order_id", it.toLong()) }
                    }
                )
            }
            PurchaseResult.CANCEL -> {
                // A cancelled purchase is reported as the user denying the request.
                bridge.sendEventFailed(JsApiMethodType.IN_APP_PURCHASE, VkAppsErrors.Client.USER_DENIED)
            }
            PurchaseResult.CONNECTION_LOST -> {
                bridge.sendEventFailed(JsApiMethodType.IN_APP_PURCHASE, VkAppsErrors.Client.CONNECTION_LOST)
            }
            PurchaseResult.UNAVAILABLE -> {
                // An unavailable item is reported as INVALID_PARAMS with item_unavailable set, so
                // the page can tell it apart from malformed input.
                bridge.sendEventFailed(
                    methodType = JsApiMethodType.IN_APP_PURCHASE,
                    error = VkAppsErrors.Client.INVALID_PARAMS,
                    errorData = "item_unavailable" to true
                )
            }
            else -> {
                bridge.sendEventFailed(JsApiMethodType.IN_APP_PURCHASE, VkAppsErrors.Client.UNKNOWN_ERROR)
            }
        }
    }

    private fun sendPurchaseError(e: Throwable) {
        // Every error from the purchase stream is reported as INVALID_PARAMS, whatever its cause.
        bridge.sendEventFailed(JsApiMethodType.IN_APP_PURCHASE, VkAppsErrors.Client.INVALID_PARAMS)
    }
}
