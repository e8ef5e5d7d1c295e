/*
 * Each time it is invoked, it reports REGISTRATION_PASSWORD_ADD to
 * RegistrationFunnel.trackRegistration, along with the field items supplied when the instance was
 * created.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class RegistrationPasswordAdd(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>,
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.REGISTRATION_PASSWORD_ADD,
            fields = fields,
        )
    }

}
