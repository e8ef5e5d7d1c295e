package com.vk.api.sdk

/** Turns the body of an API answer into a result. */
fun interface VKApiResponseParser<T> {
    fun parse(response: String): T
}
