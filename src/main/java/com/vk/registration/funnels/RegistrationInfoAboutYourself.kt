/*
 * Each time it is invoked, it reports the info-about-yourself registration screen to
 * RegistrationFunnel.trackRegistration, along with the field items supplied at construction.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class RegistrationInfoAboutYourself(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>,
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF,
            fields = fields,
        )
    }

}
