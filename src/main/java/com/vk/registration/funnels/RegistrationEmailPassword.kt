/*
 * It passes REGISTRATION_EMAIL_PASSWORD to
 * RegistrationFunnelsTracker.onReturnFromDialogWithAction, giving null as the second argument.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object RegistrationEmailPassword : () -> Unit {

    override fun invoke() {
        RegistrationFunnelsTracker.onReturnFromDialogWithAction(
            SchemeStatSak.EventScreen.REGISTRATION_EMAIL_PASSWORD,
            null,
        )
    }

}
