/*
 * No-op action that ignores the call and returns Unit.
 */
package com.vk.superapp.browser.ui

private object EmptyUnitAction : () -> Unit {
    override operator fun invoke() = Unit
}
