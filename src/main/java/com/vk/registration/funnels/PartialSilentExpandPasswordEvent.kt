/*
 * It sends PARTIAL_SILENT_EXPAND_PASSWORD to RegistrationFunnel.trackRegistration as the next
 * screen with no fields, whereas PartialSilentExpandPassword reports that screen through
 * onReturnFromDialogWithAction.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object PartialSilentExpandPasswordEvent : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD,
            fields = null
        )
    }

}
