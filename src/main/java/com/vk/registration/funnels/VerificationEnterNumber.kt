/*
 * A stateless callback that passes the enter-number verification screen to
 * RegistrationFunnel.trackRegistration, with fields explicitly set to null.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object VerificationEnterNumber : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.VERIFICATION_ENTER_NUMBER,
            fields = null
        )
    }

}
