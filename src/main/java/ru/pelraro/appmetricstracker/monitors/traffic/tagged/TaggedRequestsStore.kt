/*
 * Keeps request and response bodies keyed by RequestId, and every public method is @Synchronized,
 * so all map access happens under this instance's lock. To find the id for a body, it compares
 * contentLength() with each stored body and takes the first entry with an equal length.
 * onResponseBody stores the body under that id and then reports a RESPONSE parse error to the
 * monitor.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.tagged

import java.io.IOException
import okhttp3.RequestBody
import okhttp3.ResponseBody

class TaggedRequestsStore(
    private val monitor: TaggedTrafficMonitor
) {
    private val requestBodies = mutableMapOf<RequestId, RequestBody>()
    private val responseBodies = mutableMapOf<RequestId, ResponseBody>()

    // Bodies are matched by their content length.
    private fun findRequestIdByRequestBody(body: RequestBody): RequestId? {
        return requestBodies.entries
            .firstOrNull { it.value.contentLength() == body.contentLength() }
            ?.key
    }

    private fun findRequestIdByResponseBody(body: ResponseBody): RequestId? {
        return responseBodies.entries
            .firstOrNull { it.value.contentLength() == body.contentLength() }
            ?.key
    }

    @Synchronized
    @Throws(IOException::class)
    fun removeRequestBody(body: RequestBody) {
        val requestId = findRequestIdByRequestBody(body) ?: return

        requestBodies.remove(requestId)
    }

    @Synchronized
    fun removeRequestBodyForResponse(body: ResponseBody) {
        // The id is found among the response bodies, but only the request entry for it is removed;
        // with no match, both maps stay unchanged.
        val requestId = findRequestIdByResponseBody(body) ?: return

        requestBodies.remove(requestId)
    }

    @Synchronized
    fun onResponseBody(body: ResponseBody) {
        val requestId = findRequestIdByResponseBody(body) ?: return
        responseBodies[requestId] = body
        monitor.onParsingError(requestId, RequestError.Parse.Reason.RESPONSE)
    }

    @Synchronized
    fun putResponseBody(requestId: RequestId, responseBody: ResponseBody?) {
        // A null body leaves any body already stored for this id in place.
        if (responseBody == null) return

        responseBodies[requestId] = responseBody
    }
}
