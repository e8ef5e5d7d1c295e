/*
 * Defers a forward screen transition: when invoked, it passes the captured screen, next screen,
 * fields and replace flag to RegistrationFunnelsTracker.onScreenProceed.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

private class ScreenProceedAction(
    private val screen: SchemeStatSak.EventScreen,
    private val nextScreen: SchemeStatSak.EventScreen,
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>,
    private val replace: Boolean,
) : () -> Unit {
    override fun invoke() {
        RegistrationFunnelsTracker.onScreenProceed(screen, nextScreen, fields, replace)
    }
}
