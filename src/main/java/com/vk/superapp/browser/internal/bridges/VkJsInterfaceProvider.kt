package com.vk.superapp.browser.internal.bridges

import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface

/** Hands the browser the javascript interface to add to its web view. */
interface VkJsInterfaceProvider {
    fun get(): JavascriptInterface
}
