package com.vk.superapp.browser.internal.bridges

import org.json.JSONObject

/** What every bridge answer shares. */
object BaseWebBridge {
    /** The data of a plain success answer: {"result": true}. */
    @JvmStatic
    fun createSuccessData(): JSONObject = JSONObject().put("result", true)
}
