/*
 * Runs the wrapped callback only when the tracker reports that the previous screen is valid.
 */
package com.vk.registration.funnels

private class ValidScreenAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (RegistrationFunnelsTracker.isPreviousScreenValid()) {
            callback()
        }
    }
}
