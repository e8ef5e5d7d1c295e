/*
 * Each time it is invoked, it calls RegistrationFunnel.trackRegistration with the NOWHERE screen
 * and the field list captured at construction.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class Nowhere(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>,
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.NOWHERE,
            fields = fields
        )
    }

}
