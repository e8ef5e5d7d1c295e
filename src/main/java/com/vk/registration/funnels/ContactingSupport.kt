/*
 * A no-argument callback that passes the contacting-support screen to
 * RegistrationFunnel.trackRegistration, with fields explicitly set to null.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object ContactingSupport : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.CONTACTING_SUPPORT,
            fields = null
        )
    }

}
