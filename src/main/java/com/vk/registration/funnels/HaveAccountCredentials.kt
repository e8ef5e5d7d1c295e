/*
 * A stateless callback that passes the have-account-credentials screen to
 * RegistrationFunnel.trackRegistration, with fields explicitly set to null.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object HaveAccountCredentials : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.HAVE_ACCOUNT_CREDENTIALS,
            fields = null
        )
    }

}
