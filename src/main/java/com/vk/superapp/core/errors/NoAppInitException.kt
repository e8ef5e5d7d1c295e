package com.vk.superapp.core.errors

/** The mini app did not report that it initialised in time. */
class NoAppInitException : IllegalStateException("The app was not initialised in time")
