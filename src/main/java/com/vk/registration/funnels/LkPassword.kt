/*
 * It passes LK_PASSWORD to RegistrationFunnelsTracker.onReturnFromDialogWithAction, giving null as
 * the second argument.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object LkPassword : () -> Unit {

    override fun invoke() {
        RegistrationFunnelsTracker.onReturnFromDialogWithAction(
            SchemeStatSak.EventScreen.LK_PASSWORD,
            null
        )
    }

}
