/*
 * It sends REGISTRATION_EMAIL_PASSWORD to RegistrationFunnel.trackRegistration together with the
 * constructor's fields, whereas RegistrationEmailPassword reports that screen as a dialog return
 * without fields.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class RegistrationEmailPasswordList(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>,
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.REGISTRATION_EMAIL_PASSWORD,
            fields = fields
        )
    }

}
