/*
 * No-argument callback that notifies the registration funnel of a return from busy-number
 * verification, only when built with the flag set.
 */
package com.vk.auth.enterphone

import com.vk.registration.funnels.RegistrationFunnel
import kotlin.jvm.internal.Lambda

private class BusyNumberReturnAction(
    private val isReturnFromBusyNumber: Boolean
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (isReturnFromBusyNumber) {
            RegistrationFunnel.onReturnFromVerificationBusyNumber()
        }
    }
}
