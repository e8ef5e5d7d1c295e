package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge

/** The VK Pay calls of a page: their answers (secure token, card checks) go back through [bridge]. */
internal class JsVkPayDelegate(val bridge: JsVkBrowserCoreBridge) {

    /** Whether a card may be added: the wallet and device ids are sent only when the token is free. */
    class CanAddCardInfo(val tokenIsFree: Boolean, val walletId: String?, val deviceId: String?)
}
