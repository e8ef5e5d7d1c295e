/*
 * Each time it is invoked, it reports REGISTRATION_INFO_ABOUT_YOURSELF_ADD to
 * RegistrationFunnel.trackRegistration, along with the field items supplied at construction.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class RegistrationInfoAboutYourselfAdd(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>,
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF_ADD,
            fields = fields,
        )
    }

}
