/*
 * Each time it is invoked, it reports the registration password screen to
 * RegistrationFunnel.trackRegistration, along with the field items supplied at construction.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class RegistrationPassword(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>,
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.REGISTRATION_PASSWORD,
            fields = fields,
        )
    }

}
