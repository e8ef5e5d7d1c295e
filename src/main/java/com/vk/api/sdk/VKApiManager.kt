package com.vk.api.sdk

import android.content.ContentResolver
import com.vk.api.external.call.HttpUrlPostCall
import com.vk.api.sdk.chain.ChainArgs
import com.vk.api.sdk.chain.ChainCall
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.exceptions.VKApiIllegalResponseException
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.internal.VKErrorUtils
import com.vk.api.sdk.okhttp.OkHttpExecutor
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs API calls with the config's client and the current credentials. A method call is posted
 * to the API endpoint with its arguments, the version, language and device id; an "error" in
 * the answer becomes a VKApiExecutionException, anything else goes to the parser.
 */
open class VKApiManager(val config: VKApiConfig) {

    val executor: OkHttpExecutor = OkHttpExecutor(config)

    /** Lets only one thread fetch the anonymous token; the others wait for it. */
    val anonymousTokenGetterBarrier = Barrier()

    @Volatile
    private var illegalCredentialsListener: VKApiIllegalCredentialsListener? = null

    private val requestIds = AtomicLong()

    fun setIllegalCredentialsListener(listener: VKApiIllegalCredentialsListener?) {
        illegalCredentialsListener = listener
    }

    fun setCredentials(accessToken: String, secret: String?, expiresInSec: Int, createdMs: Long) {
        executor.setCredentials(accessToken, secret)
    }

    fun ignoreAccessToken(accessToken: String?) {
        executor.ignoreAccessToken(accessToken)
    }

    fun <T> execute(command: ApiCommand<T>): T = command.execute(this)

    /** The token requests are signed with when no user token is set. */
    protected open fun fallbackAccessToken(): String? = null

    /** Base of method URLs, e.g. "https://api.host/method". */
    open fun apiEndpoint(): String =
        config.customApiEndpoint().ifEmpty { "https://api.${VKHost.getHost()}/method" }

    fun <T> execute(call: VKMethodCall, parser: VKApiResponseParser<T>?): T {
        val url = call.requestUrl ?: "${apiEndpoint().trimEnd('/')}/${call.method}"
        val form = FormBody.Builder()
        call.args.forEach { (k, v) -> form.add(k, v) }
        if ("v" !in call.args) form.add("v", call.version.ifEmpty { config.version })
        if ("lang" !in call.args) form.add("lang", config.lang)
        if ("https" !in call.args) form.add("https", "1")
        config.deviceId.value.takeIf { it.isNotEmpty() && "device_id" !in call.args }?.let { form.add("device_id", it) }
        (executor.activeAccessToken() ?: fallbackAccessToken())
            ?.takeIf { "access_token" !in call.args }
            ?.let { form.add("access_token", it) }
        val request = Request.Builder().url(url).post(form.build()).build()
        val body = send(request, url)
        val error = try {
            VKErrorUtils.parseError(JSONObject(body), call.method)
        } catch (e: JSONException) {
            throw VKApiIllegalResponseException(e)
        }
        if (error != null) {
            handleError(error, call.skipValidation)
            throw error
        }
        @Suppress("UNCHECKED_CAST")
        return if (parser == null) Unit as T else parser.parse(body)
    }

    fun <T> execute(
        call: VKHttpPostCall,
        progressListener: VKApiProgressListener?,
        parser: VKApiJSONResponseParser<T>?
    ): T {
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
        call.args.forEach { (k, v) -> multipart.addFormDataPart(k, v) }
        val resolver: ContentResolver = config.context.contentResolver
        call.files.forEach { (name, file) ->
            val bytes = resolver.openInputStream(file.uri)?.use { it.readBytes() } ?: ByteArray(0)
            multipart.addFormDataPart(name, file.fileName, bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull()))
            progressListener?.onProgress(bytes.size, bytes.size)
        }
        val body = send(Request.Builder().url(call.url).post(multipart.build()).build(), call.url)
        val json = try {
            JSONObject(body)
        } catch (e: JSONException) {
            throw VKApiIllegalResponseException(e)
        }
        VKErrorUtils.parseError(json, call.url)?.let { throw it }
        @Suppress("UNCHECKED_CAST")
        return if (parser == null) Unit as T else parser.parse(json)
    }

    /** Runs a prepared post through its chain; the chain decides retries and error handling. */
    fun <T> execute(call: HttpUrlPostCall, chainCall: ChainCall<T>): T = chainCall.call(ChainArgs())

    private fun send(request: Request, url: String): String {
        val reqId = requestIds.incrementAndGet()
        val listener = config.apiCallListener
        listener?.onApiCallStart(reqId, url)
        return try {
            executor.execute(request).also { listener?.onApiCallSuccess(reqId) }
        } catch (e: Exception) {
            listener?.onApiCallFailed(reqId, e)
            throw e
        }
    }

    private fun handleError(error: VKApiExecutionException, skipValidation: Boolean) {
        if (error.code == VKApiExecutionException.ERROR_USER_DEACTIVATED) {
            illegalCredentialsListener?.onUserDeactivated(error.apiMethod)
        } else if (error.isInvalidCredentialsError) {
            illegalCredentialsListener?.onInvalidCredentials(error.apiMethod, error.userBanInfo)
        }
        if (!skipValidation) config.validationHandler?.tryToHandleException(error, this)
    }

    /** A one-holder lock: the first caller runs its block, later ones wait until it is done. */
    class Barrier {
        private val lock = ReentrantLock()

        fun tryLockOrAwait(block: () -> Unit) {
            if (lock.tryLock()) {
                try {
                    block()
                } finally {
                    lock.unlock()
                }
            } else {
                lock.lock()
                lock.unlock()
            }
        }
    }
}
