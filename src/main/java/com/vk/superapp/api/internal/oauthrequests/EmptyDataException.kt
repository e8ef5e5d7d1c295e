package com.vk.superapp.api.internal.oauthrequests

/** A response that lacks the data the request exists for (e.g. the main account). */
class EmptyDataException(message: String) : Exception(message)
