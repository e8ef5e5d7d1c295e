/*
 * Stateless singleton callback whose invocation deliberately does nothing.
 */
package com.vk.superapp.browser.ui

private object NoOpAction : () -> Unit {
    override fun invoke() {
        // no op
    }
}
