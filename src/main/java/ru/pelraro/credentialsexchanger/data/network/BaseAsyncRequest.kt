/*
 * Sends a form POST, built by BaseRequest, through OkHttp asynchronously with Firebase Performance
 * instrumentation, and reports the outcome to a ResponseCallback. Each sendRequest call builds a
 * fresh request and enqueues it. The OkHttp callback either parses the HTTP response with
 * parseHttpResponse or turns a transport IOException into Response.Fail.
 */
package ru.pelraro.credentialsexchanger.data.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient

abstract class BaseAsyncRequest(private val client: OkHttpClient) : BaseRequest() {

    fun enqueue(responseCallback: ResponseCallback) = sendRequest(responseCallback)

    fun sendRequest(responseCallback: ResponseCallback) {
        val request = buildRequest()
        try {
            FirebasePerfOkHttpClient.enqueue(
                client.newCall(request),
                object : Callback {
                    override fun onResponse(call: Call, response: okhttp3.Response) {
                        val result = try {
                            parseHttpResponse(response)
                        } catch (e: IOException) {
                            responseCallback.onFailure(
                                Response.Fail(error = e.message ?: "BaseAsyncRequest IOException")
                            )
                            // Returning here reports a parse IOException once, without also
                            // running the result dispatch below.
                            return
                        }
                        // Success and Fail subtypes are passed through as they are, and any other
                        // Response implementation is reported as a failure.
                        when (result) {
                            is Response.Success -> responseCallback.onSuccess(result)
                            is Response.Fail -> responseCallback.onFailure(result)
                            else -> responseCallback.onFailure(Response.Fail(error = "Unexpected response $result"))
                        }
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        responseCallback.onFailure(
                            Response.Fail(
                                error = e.message ?: "BaseAsyncRequest IOException"
                            )
                        )
                    }
                }
            )
        } catch (e: Exception) {
            // Exceptions thrown while building or enqueuing the call reach the caller through
            // onFailure rather than being thrown.
            responseCallback.onFailure(Response.Fail(error = e.toString()))
        }
    }

}
