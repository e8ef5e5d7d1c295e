/*
 * It passes PARTIAL_EXPAND_ENTER_PASSWORD to
 * RegistrationFunnelsTracker.onReturnFromDialogWithAction, giving null as the second argument.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object PartialExpandEnterPassword : () -> Unit {

    override fun invoke() {
        RegistrationFunnelsTracker.onReturnFromDialogWithAction(
            SchemeStatSak.EventScreen.PARTIAL_EXPAND_ENTER_PASSWORD,
            null,
        )
    }

}
