package com.vk.superapp.api.chain.auth

import com.vk.api.external.call.HttpUrlPostCall
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.chain.ChainArgs
import com.vk.api.sdk.chain.ChainCall
import com.vk.superapp.core.api.models.WebAuthAnswer
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Posts [call]'s body to its URL on the OAuth host within its timeout, trying again up to its retry
 * count when the network fails, and reads the JSON answer into a [WebAuthAnswer].
 */
class WebAuthHttpUrlChainCall(
    manager: VKApiManager,
    private val call: HttpUrlPostCall,
    private val logTag: String
) : ChainCall<WebAuthAnswer>(manager) {

    override fun call(args: ChainArgs): WebAuthAnswer {
        val client = manager.config.okHttpProvider.client.newBuilder()
            .callTimeout(call.timeoutMs, TimeUnit.MILLISECONDS)
            .build()
        val request = Request.Builder().url(call.url).post(call.requestBody).build()
        var attempt = 0
        while (true) {
            try {
                val body = client.newCall(request).execute().use { it.body?.string().orEmpty() }
                val json = JSONObject(body)
                return WebAuthAnswer(json.keys().asSequence().associateWith { key -> json.opt(key).takeIf { it != JSONObject.NULL } })
            } catch (e: IOException) {
                if (attempt++ >= call.retryCount) throw IOException("$logTag ${call.url}: ${e.message}", e)
            }
        }
    }
}
