package com.vk.api.sdk

/** Result of an asynchronous API call. */
interface VKApiCallback<T> {
    fun success(result: T)
    fun fail(error: Exception)
}
