package ru.pelraro.appmetricstracker.monitors.traffic.tagged.okhttp

/**
 * Thrown from intercept, so OkHttp reports it to the caller as a failed call. The message holds
 * only the URL.
 */
internal class RequestHasNotTagException(url: String) : IllegalArgumentException("URL: $url")
