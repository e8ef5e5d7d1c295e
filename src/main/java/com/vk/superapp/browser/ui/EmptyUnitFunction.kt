/*
 * A single shared no-argument callback that does nothing when called, for places that need no
 * action.
 */
package com.vk.superapp.browser.ui

private object EmptyUnitFunction : () -> Unit {
    override fun invoke() {
    }
}
