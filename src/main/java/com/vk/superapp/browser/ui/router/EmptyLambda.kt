/*
 * Shared singleton action that does nothing when invoked.
 */
package com.vk.superapp.browser.ui.router

internal object EmptyLambda : () -> Unit {
    override fun invoke() = Unit
}
