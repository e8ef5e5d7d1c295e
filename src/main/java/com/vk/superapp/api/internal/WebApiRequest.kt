package com.vk.superapp.api.internal

import android.content.Context
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKApiResponseParser
import com.vk.api.sdk.VKMethodCall
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.internal.ApiCommand
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.internal.extensions.toUiObservable
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * An API method call of the mini-app platform: a method name, its parameters and a parser of the
 * response JSON. Runs through [VKApiManager] like every other command.
 */
abstract class WebApiRequest<T>(val method: String) : ApiCommand<T>() {

    val params: MutableMap<String, String> = LinkedHashMap()

    open val apiVersion: String = ""

    var isAnonymous: Boolean = false
        private set
    var isNoAuthAllowed: Boolean = false
        private set
    var isAccessTokenRemoved: Boolean = false
        private set

    /** Adds a parameter; null is left out, booleans become 1/0, lists are joined with commas. */
    fun param(name: String, value: Any?): WebApiRequest<T> = apply {
        val text = when (value) {
            null -> return@apply
            is Boolean -> if (value) "1" else "0"
            is UserId -> value.value.toString()
            is Collection<*> -> value.joinToString(",")
            is Array<*> -> value.joinToString(",")
            else -> value.toString()
        }
        params[name] = text
    }

    fun addParam(name: String, value: Any?): WebApiRequest<T> = param(name, value)

    fun allowNoAuth(): WebApiRequest<T> = apply { isNoAuthAllowed = true }

    fun setAnonymous(anonymous: Boolean): WebApiRequest<T> = apply { isAnonymous = anonymous }

    fun forceRemoveAccessToken(remove: Boolean): WebApiRequest<T> = apply { isAccessTokenRemoved = remove }

    /** Signs this request with [accessToken] instead of the session's own token. */
    fun overrideAuth(accessToken: String): WebApiRequest<T> = apply { params["access_token"] = accessToken }

    abstract fun parse(responseJson: JSONObject): T

    /** Runs this request on the shared API manager; its one result comes on the main thread. */
    @Suppress("UNCHECKED_CAST")
    fun toUiSingle(): Single<T> =
        (this as WebApiRequest<Any>).toUiObservable(SuperappApiCore.apiManager, method = method, webApiRequest = this)
            .singleOrError() as Single<T>

    override fun onExecute(manager: VKApiManager): T {
        val call = VKMethodCall.Builder()
            .method(method)
            .version(apiVersion)
            .args(params)
            .apply { if (isAccessTokenRemoved) args("access_token", "") }
            .build()
        return manager.execute(call, VKApiResponseParser { parse(JSONObject(it)) })
    }

    companion object {
        /** The error that stands for a request the network could not carry. */
        @JvmStatic
        fun createIOError(context: Context?, method: String): VKApiExecutionException =
            VKApiExecutionException(-1, method, false, "I/O error: no connection")
    }
}
