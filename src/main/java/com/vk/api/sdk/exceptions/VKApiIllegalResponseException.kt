package com.vk.api.sdk.exceptions

/** The answer could not be read. */
class VKApiIllegalResponseException(cause: Throwable) : VKApiException(cause.message, cause)
