/*
 * Wraps an auth result callback, so a success is logged to the registration funnel before the
 * result is passed on.
 */
package com.vk.auth.ui.subapp

import com.vk.registration.funnels.RegistrationFunnel
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory

private class AuthResultReporter(private val callback: (Result<SilentAuthInfo>) -> Unit) : (Result<SilentAuthInfo>) -> Unit {
    override fun invoke(result: Result<SilentAuthInfo>) {
        if (result.isSuccess) RegistrationFunnel.onAuthSubAppSuccess()
        callback(result)
        // This reset runs after the callback on failures too, so the stat params are cleared on
        // either outcome.
        RegistrationStatParamsFactory.setSubAppIds(null, null)
        RegistrationStatParamsFactory.setFlowType(null)
    }
}
