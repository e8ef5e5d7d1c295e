/*
 * Reports one OAuth provider's screen to RegistrationFunnelsTracker. startOAuth records the screen
 * returned on proceeding, and onError or onSuccess later report the return using it, so startOAuth
 * should run first.
 */
package com.vk.auth.oauth.strategy

import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak

internal class RegistrationOAuthDelegate(private val oauthEventScreen: SchemeStatSak.EventScreen) {

    /**
     * Stays null until startOAuth runs.
     */
    private var funnelScreen: SchemeStatSak.EventScreen? = null

    fun startOAuth() {
        funnelScreen = RegistrationFunnelsTracker.onScreenProceed(null, oauthEventScreen)
    }

    fun onError() {
        RegistrationFunnelsTracker.onScreenReturn(oauthEventScreen, funnelScreen)
    }

    fun onSuccess() {
        RegistrationFunnelsTracker.onReturnFromDialogWithAction(oauthEventScreen, funnelScreen)
    }

}
