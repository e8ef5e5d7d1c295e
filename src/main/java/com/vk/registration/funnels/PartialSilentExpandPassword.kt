/*
 * It passes PARTIAL_SILENT_EXPAND_PASSWORD to
 * RegistrationFunnelsTracker.onReturnFromDialogWithAction, giving null as the second argument.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object PartialSilentExpandPassword : () -> Unit {

    override fun invoke() {
        RegistrationFunnelsTracker.onReturnFromDialogWithAction(
            SchemeStatSak.EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD,
            null,
        )
    }

}
