/*
 * Because it implements () -> Unit, it can be passed wherever a no-argument callback is expected;
 * invoking it tracks the passport-restore screen with the constructor's fields.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class PassportRestore(
    private val fields: ArrayList<SchemeStatSak.RegistrationFieldItem>,
) : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.PASSPORT_RESTORE,
            fields = fields
        )
    }

}
