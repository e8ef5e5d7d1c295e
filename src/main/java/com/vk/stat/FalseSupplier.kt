/*
 * A Boolean supplier that returns false on every call.
 */
package com.vk.stat

object FalseSupplier: () -> Boolean {
    override fun invoke(): Boolean = false
}
