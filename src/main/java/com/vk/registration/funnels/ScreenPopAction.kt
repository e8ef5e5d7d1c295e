/*
 * Handles going back one registration screen when invoked, working on the shared
 * RegistrationFunnelsTracker state.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

private class ScreenPopAction(
    private val screen: SchemeStatSak.EventScreen?,
    private val nextScreen: SchemeStatSak.EventScreen?,
    private val eventType: SchemeStatSak.TypeRegistrationItem.EventType?,
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>,
) : () -> Unit {
    override fun invoke() {
        RegistrationFunnelsTracker.updateCurrent(screen)
        // Nothing to pop: no current screen and no target screen
        if (RegistrationFunnelsTracker.screens.current == null && nextScreen == null) {
            return
        }

        // The event is sent for nextScreen, then the current entry is popped and nextScreen is set
        // as current.
        RegistrationFunnelsTracker.sendEvent(eventType, nextScreen, fields)
        RegistrationFunnelsTracker.screens.popCurrent()
        RegistrationFunnelsTracker.updateCurrent(nextScreen)
    }
}
