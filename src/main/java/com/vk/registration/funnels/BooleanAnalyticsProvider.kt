/*
 * Wraps a fixed Boolean as a lambda that returns value.toAnalyticsBoolean() each time it is
 * invoked.
 */
package com.vk.registration.funnels

private class BooleanAnalyticsProvider(private val value: Boolean) : () -> Any? {
    override fun invoke(): Any? {
        return value.toAnalyticsBoolean()
    }
}
