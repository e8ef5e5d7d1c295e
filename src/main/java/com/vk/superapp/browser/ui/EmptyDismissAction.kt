/*
 * No-op action that ignores the call and returns Unit.
 */
package com.vk.superapp.browser.ui

private object EmptyDismissAction : () -> Unit {
    override fun invoke() = Unit
}
