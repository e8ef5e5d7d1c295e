/*
 * A stateless callback that passes the consent screen to RegistrationFunnel.trackRegistration,
 * with fields explicitly null.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object ConsentScreen : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.CONSENT_SCREEN,
            fields = null
        )
    }

}
