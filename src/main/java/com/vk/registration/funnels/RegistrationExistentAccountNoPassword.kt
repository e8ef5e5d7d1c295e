/*
 * Each time it is invoked, it reports REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD to
 * RegistrationFunnel.trackRegistration, along with the field items supplied when the instance was
 * created.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class RegistrationExistentAccountNoPassword(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>,
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD,
            fields = fields,
        )
    }

}
