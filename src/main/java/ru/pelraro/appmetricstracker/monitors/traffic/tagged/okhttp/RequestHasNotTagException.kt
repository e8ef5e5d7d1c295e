package ru.pelraro.appmetricstracker.monitors.traffic.tagged.okhttp

import java.io.IOException

/**
 * Thrown for untagged requests when failing is enabled. As an IOException, it reaches the caller
 * through OkHttp's normal failure path.
 */
internal class RequestHasNotTagException(url: String) : IOException("URL: $url")
