/*
 * Turns generated ApiMethodCall objects into WebApiRequest instances built on BaseWebApiRequest,
 * copying the call's API version, method name and parameters. It also prepares requests that are
 * sent anonymously, without an access token, and carry registration analytics parameters.
 */
package com.vk.superapp.api.internal.extensions

import com.vk.common.api.generated.ApiMethodCall
import com.vk.core.util.JSONObjectGsonReader
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal fun <T> WebApiRequest<T>.addBaseAuthParams() {
    addRegistrationStatsFields()
    forceRemoveAccessToken(true)
    allowNoAuth()
    setAnonymous(true)
}

internal fun WebApiRequest<*>.addRegistrationStatsFields() {
    RegistrationStatParamsFactory().getAnalyticParams().forEach { (key, value) -> param(key, value) }
}

/**
 * The unchecked cast holds because the parser returns the response JSONObject unchanged.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ApiMethodCall<T>.toJsonWebApiRequest(): WebApiRequest<JSONObject> = BaseWebApiRequest(
    apiVersion = apiVersion,
    parser = JsonParser { it },
    methodName = methodName
).apply {
    params.putAll(paramsMap)
} as WebApiRequest<JSONObject>

/**
 * The call's own parser reads the response through a Gson reader over the JSONObject, and the cast
 * to T relies on that parser's result.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ApiMethodCall<T>.toWebApiRequest(): WebApiRequest<T> = BaseWebApiRequest(
    apiVersion = apiVersion,
    parser = JsonParser { parser.parseResponse(JSONObjectGsonReader(it)) },
    methodName = methodName
).apply {
    params.putAll(paramsMap)
} as WebApiRequest<T>
