/*
 * Runs a BaseRequest-built POST on the calling thread with Firebase Performance timing. The
 * response is closed through use, and any thrown exception becomes Response.Fail.
 */
package ru.pelraro.credentialsexchanger.data.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient

abstract class BaseSyncRequest(private val client: OkHttpClient) : BaseRequest() {

    fun execute(): Response {
        val request = buildRequest()
        return try {
            FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
                parseHttpResponse(response)
            }
        } catch (e: Exception) {
            return Response.Fail(error = e.toString())
        }
    }

}
