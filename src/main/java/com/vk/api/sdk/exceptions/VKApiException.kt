package com.vk.api.sdk.exceptions

/** Any failure of an API call. */
open class VKApiException @JvmOverloads constructor(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
