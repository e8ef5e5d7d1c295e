/*
 * Wraps another Retrofit converter factory so each converter it yields also updates the shared
 * `TaggedRequestsStore`. A request body produced by a successful conversion is removed from the
 * store. A successfully converted response body is also removed. If conversion throws, the
 * response body is first passed to `onResponseBody` and then the exception is rethrown to
 * Retrofit. Types the delegate cannot handle are not wrapped.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.tagged.okhttp

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TaggedRequestsStore

class ParsingErrorCatcher(
    private var requestsStore: TaggedRequestsStore,
    private var delegate: Converter.Factory
): Converter.Factory() {

    override fun requestBodyConverter(type: Type?, parameterAnnotations: Array<out Annotation>?, methodAnnotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<*, RequestBody>? {
        // The delegate may return null for a type it cannot handle. Null is then returned so
        // later factories are consulted.
        val converter = delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit) ?: return null
        return RequestBodyConverter(converter as Converter<Any?, RequestBody>?)
    }

    override fun responseBodyConverter(type: Type?, annotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<ResponseBody, *>? {
        val converter = delegate.responseBodyConverter(type, annotations, retrofit) ?: return null
        return ResponseBodyConverter(converter as Converter<ResponseBody, Any?>?)
    }

    inner class RequestBodyConverter<T>(private val delegate: Converter<T, RequestBody>?): Converter<T, RequestBody> {

        override fun convert(value: T): RequestBody? {
            try {
                // The store is touched only when the delegate exists and returns a body.
                return delegate?.convert(value)?.also { body ->
                    requestsStore.removeRequestBody(body)
                }
            } catch (exception: Exception) {
                // The exception is rethrown unchanged, so Retrofit sees the same failure it would
                // without this wrapper.
                throw exception
            }
        }
    }

    inner class ResponseBodyConverter<T>(private val delegate: Converter<ResponseBody, T>?): Converter<ResponseBody, T> {

        override fun convert(value: ResponseBody?): T? {
            try {
                // `also` runs even when the delegate result is null, so the stored body is removed
                // for any conversion that did not throw.
                return delegate?.convert(value).also {
                    if (value != null) {
                        requestsStore.removeRequestBodyForResponse(value)
                    }
                }
            } catch (exception: Exception) {
                // On failure the body is handed to the store before rethrowing. This lets the
                // store link the parsing failure to the request that produced the body.
                if (value != null) {
                    requestsStore.onResponseBody(value)
                }
                throw exception
            }
        }

    }

}
