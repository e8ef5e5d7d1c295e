/*
 * RequestExecutor implementation for the OkHttp HTTP client.
 */
package ru.pelraro.omicron.retriever;

public final class OkHttpRequestExecutor implements RequestExecutor {
}
