/*
 * Declares the request executor type that OkHttpRequestExecutor implements.
 */
package ru.pelraro.omicron.retriever;

public interface RequestExecutor {
}
