/*
 * Stateless action run when credential selection closes: it records the cancelled smart-lock step
 * in the registration funnel, then logs the closing.
 */
package com.vk.auth.ui.fastlogin

import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.core.utils.VKCLogger

private object CredentialSelectionClosedAction : () -> Unit {
    override fun invoke() {
        RegistrationFunnel.onSmartLockUseCanceled()
        VKCLogger.i("[FastLoginPresenter] Credential selection has been closed")
    }
}
