/*
 * Wraps a fixed string as a supplier that returns it on every call.
 */
package com.vk.auth.main

private class StringSupplier(private val value: String) : () -> String {

    override fun invoke() = value
}
