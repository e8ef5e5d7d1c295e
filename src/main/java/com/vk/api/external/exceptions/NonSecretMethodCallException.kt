/*
 * Exception that carries a message and extends IllegalStateException, so existing
 * IllegalStateException handlers also catch it.
 */
package com.vk.api.external.exceptions

class NonSecretMethodCallException(message: String) : IllegalStateException(message)
