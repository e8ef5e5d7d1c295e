/*
 * Each time it is invoked, it reports the restore-account screen to
 * RegistrationFunnel.trackRegistration, along with the field items supplied when the instance was
 * created.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class RestoreAccount(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>,
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.RESTORE_ACCOUNT,
            fields = fields
        )
    }

}
