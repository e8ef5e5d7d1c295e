/*
 * Function wrapper that reads the tracking element's value again on every call.
 */
package com.vk.auth

internal class ElementValueGetter(private val element: RegistrationTrackingElement): () -> Any? {

    override fun invoke(): Any? {
        return element.value
    }
}
