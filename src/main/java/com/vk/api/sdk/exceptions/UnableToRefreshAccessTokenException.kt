package com.vk.api.sdk.exceptions

/** A new access token could not be had; a critical failure means the session has to end. */
class UnableToRefreshAccessTokenException(
    val isCritical: Boolean,
    message: String? = null,
    cause: Throwable? = null
) : VKApiException(message, cause)
