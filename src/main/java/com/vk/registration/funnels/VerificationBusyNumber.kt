/*
 * A stateless callback that passes the busy-number verification screen to
 * RegistrationFunnel.trackRegistration, with fields explicitly set to null.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object VerificationBusyNumber : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.VERIFICATION_BUSY_NUMBER,
            fields = null
        )
    }

}
