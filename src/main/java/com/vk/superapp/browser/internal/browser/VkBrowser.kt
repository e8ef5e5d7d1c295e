package com.vk.superapp.browser.internal.browser

import android.content.Context
import com.vk.superapp.bridges.dto.AdUserData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.cache.contract.AppStateHolder
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

/** The web view side of the browser screen: the app's state, its page and its answers to the page. */
interface VkBrowser {

    val state: AppStateHolder

    /** The address the web view shows now, or null without a web view. */
    fun currentUrl(): String?

    /** Loads [url] in the app's web view with the given extra headers. */
    fun loadUrl(url: String, headers: Map<String, String>? = null)

    /** One page back in the web view's history; false when there is none. */
    fun goBack(): Boolean

    fun sendFailureEvent(method: JsApiMethodType, error: VkAppsErrors.Client = VkAppsErrors.Client.UNKNOWN_ERROR)

    /** Answers the page's call of [method] with success and [data]. */
    fun sendSuccessEvent(method: JsApiMethodType, data: JSONObject)

    /** Who ads are targeted at, and whether the app's ads are loaded ahead. */
    fun setAdvertisementData(data: AdUserData, preload: Boolean)

    /** Shows again the banner that was up when the app was cached. */
    fun resumeBannerAd(context: Context)
}
