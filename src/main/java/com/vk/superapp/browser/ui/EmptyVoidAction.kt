/*
 * No-op action with an empty body that returns Unit.
 */
package com.vk.superapp.browser.ui

private object EmptyVoidAction : () -> Unit {
    override fun invoke() {}
}
