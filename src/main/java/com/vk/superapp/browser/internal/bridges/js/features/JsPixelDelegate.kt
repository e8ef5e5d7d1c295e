/*
 * Sends advertising pixel hits from a web app's JS bridge to the superapp advertisement API and
 * reports the outcome back through the same bridge. execute records a connect event, lets the
 * bridge vet the call, then moves to the UI thread, where sendPixel needs the presenter's view
 * before anything else. The JSON payload is turned into retargeting or conversion parameters, and
 * the request subscription is disposed with that view. A true result becomes a success event;
 * false or an error becomes a failure event for the same method type.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import com.vk.core.extensions.getFloatOrNull
import com.vk.core.extensions.getLongOrNull
import com.vk.core.extensions.getStringOrNull
import com.vk.superapp.api.contract.SuperappApi
import com.vk.superapp.bridges.getSuperappApi
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

/**
 * The constructor is private so that each pixel type is only ever paired with its matching method
 * type through the companion factories.
 */
internal class JsPixelDelegate private constructor(
    private val bridge: JsVkBrowserBridge,
    private val pixelType: PixelType,
    private val apiMethod: JsApiMethodType
) {

    private enum class PixelType {
        RETARGETING, CONVERSION
    }

    @UiThread
    private fun sendPixel(data: String?) {
        // Without a view there is nothing to tie the subscription's disposal to, so the call fails
        // early.
        val view = bridge.presenter?.view ?: run {
            bridge.sendEventFailed(apiMethod, VkAppsErrors.Client.UNKNOWN_ERROR)
            return
        }

        // A malformed payload or a missing pixel_code throws while parsing, and that is reported
        // as INVALID_PARAMS rather than escaping the UI thread.
        val request = try {
            buildPixelRequest(data)
        } catch (t: Throwable) {
            bridge.sendEventFailed(apiMethod, VkAppsErrors.Client.INVALID_PARAMS)
            return
        }

        request
            .subscribe(::onPixelResult, ::onPixelError)
            .disposeOnDestroyOf(view)
    }

    @AnyThread
    fun execute(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(apiMethod.fullName)
        // A false result from onJsApiCalled ends the call before any request is built or sent.
        if (!bridge.onJsApiCalled(apiMethod, data)) {
            return
        }
        ThreadUtils.runUiThread { sendPixel(data) }
    }

    @UiThread
    private fun buildPixelRequest(data: String?): Observable<Boolean> {
        val json = JSONObject(data)

        // getString throws when the key is absent, so pixel_code is the only required field; the
        // other fields are read with optional getters.
        val pixelCode = json.getString("pixel_code")
        // Falls back to the app's web view url when the presenter has no url to load
        val url = bridge.presenter?.urlToLoad ?: bridge.presenter?.optionalApp()?.webViewUrl
        val appId = bridge.presenter?.appId
        val baseParams =
            SuperappApi.Advertisement.BasePixelParams(pixelCode = pixelCode, url = url, appId = appId)
        return when (pixelType) {
            PixelType.RETARGETING -> {
                val retargetingHitParams = SuperappApi.Advertisement.RetargetingHitParams(
                    baseParams = baseParams,
                    event = json.optString("event"),
                    levelGroupId = json.getLongOrNull("target_group_id"),
                    priceListId = json.getLongOrNull("price_list_id"),
                    productsEvent = json.getStringOrNull("products_event"),
                    productsParams = json.getStringOrNull("products_params")
                )
                getSuperappApi().advertisement.sendRetargetingHitRequest(retargetingHitParams)
            }
            PixelType.CONVERSION -> {
                // Both conversion fields may be null, so a payload holding only pixel_code still
                // produces a request.
                val conversionCode = json.getStringOrNull("conversion_event")
                val conversionValue = json.getFloatOrNull("conversion_value")
                val conversionHitParams = SuperappApi.Advertisement.ConversionHitParams(
                    baseParams = baseParams,
                    conversionEvent = conversionCode,
                    conversionValue = conversionValue
                )
                getSuperappApi().advertisement.sendConversionHitRequest(conversionHitParams)
            }
        }
    }

    private fun onPixelResult(result: Boolean) {
        // A false from the API is reported as UNKNOWN_ERROR instead of success.
        if (result) {
            bridge.sendEventSuccess(apiMethod, BaseWebBridge.createSuccessData())
        } else {
            bridge.sendEventFailed(apiMethod, VkAppsErrors.Client.UNKNOWN_ERROR)
        }
    }

    private fun onPixelError(t: Throwable) {
        // The original throwable is handed to the bridge, not mapped to a client error code.
        bridge.sendEventFailed(apiMethod, t)
    }

    companion object {
        /**
         * Conversion pixels report under CONVERSION_HIT.
         */
        fun ofConversion(bridge: JsVkBrowserBridge): JsPixelDelegate {
            return JsPixelDelegate(
                bridge,
                PixelType.CONVERSION,
                JsApiMethodType.CONVERSION_HIT
            )
        }

        /**
         * Retargeting pixels report under RETARGETING_PIXEL.
         */
        fun ofRetargeting(bridge: JsVkBrowserBridge): JsPixelDelegate {
            return JsPixelDelegate(
                bridge,
                PixelType.RETARGETING,
                JsApiMethodType.RETARGETING_PIXEL
            )
        }
    }
}
