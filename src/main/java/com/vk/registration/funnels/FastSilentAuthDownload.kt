/*
 * It reports FAST_SILENT_AUTH_DOWNLOAD through
 * RegistrationFunnelsTracker.onScreenProceedWithSubstitute as the substituted screen, with screen
 * and the last argument both null.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object FastSilentAuthDownload : () -> Unit {

    override fun invoke() {
        RegistrationFunnelsTracker.onScreenProceedWithSubstitute(
            screen = null,
            substitutedScreen = SchemeStatSak.EventScreen.FAST_SILENT_AUTH_DOWNLOAD,
            null
        )
    }

}
