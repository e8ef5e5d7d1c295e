/*
 * Each time it is invoked, it hands the banned-account screen and the field list given at
 * construction to RegistrationFunnel.trackRegistration.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class BannedAccount(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>,
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.BANNED_ACCOUNT,
            fields = fields
        )
    }

}
