package com.vk.superapp.browser.internal.bridges.js

/** A bridge object and the name under which the page's scripts reach it. */
class JavascriptInterface(val name: String, val bridge: JsVkBrowserCoreBridge)
