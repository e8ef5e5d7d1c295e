/*
 * A stateless callback that passes the captcha screen to RegistrationFunnel.trackRegistration
 * without any fields argument.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object Captcha : () -> Unit {

    override fun invoke() {
        RegistrationFunnel.trackRegistration(
            nextScreen = SchemeStatSak.EventScreen.CAPTCHA
        )
    }

}
