package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

/**
 * Reports a return to the captcha screen together with the captcha field info.
 */
internal class CaptchaReturn(private val flag: Boolean) : () -> Unit {

    override fun invoke() {
        // The flag is handed to CaptchaInfoProvider, and the result is collected as the captcha
        // element's info for the return event.
        RegistrationFunnelsTracker.onScreenReturn(
            screen = SchemeStatSak.EventScreen.CAPTCHA,
            null,
            additionalInfo = listOf<Pair<TrackingElement.Registration, () -> String>>(
                TrackingElement.Registration.CAPTCHA to CaptchaInfoProvider(flag)
            ).collectInfo()
        )
    }

}
