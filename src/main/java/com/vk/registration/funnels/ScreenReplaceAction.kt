/*
 * Replaces the current registration screen when invoked and reports the event against the screen
 * being replaced.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

private class ScreenReplaceAction(
    private val screen: SchemeStatSak.EventScreen?,
    private val nextScreen: SchemeStatSak.EventScreen?,
    private val eventType: SchemeStatSak.TypeRegistrationItem.EventType?,
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>,
) : () -> Unit {
    override fun invoke() {
        // Falls back to the tracker's previous screen, then to NOWHERE, so sendEvent and
        // resetToOrReplaceLast always get a non-null screen.
        val currentScreen = screen ?: RegistrationFunnelsTracker.screens.previous ?: SchemeStatSak.EventScreen.NOWHERE
        RegistrationFunnelsTracker.updateCurrent(nextScreen)
        RegistrationFunnelsTracker.sendEvent(eventType, currentScreen, fields)
        RegistrationFunnelsTracker.screens.resetToOrReplaceLast(currentScreen)
    }
}
