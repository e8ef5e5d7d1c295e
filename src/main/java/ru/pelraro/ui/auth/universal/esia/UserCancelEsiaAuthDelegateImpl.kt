/*
 * Reports an ESIA cancellation to analytics by checking and then clearing the shared
 * EsiaHolder.esiaEnabled flag.
 */
package ru.pelraro.ui.auth.universal.esia

import ru.pelraro.analytics.MailAnalyticsKt
import ru.pelraro.credentialsexchanger.data.EsiaHolder

class UserCancelEsiaAuthDelegateImpl(
    private val analytics: MailAnalyticsKt
) : UserCancelEsiaAuthDelegate {

    override fun cancelEsiaAuth(screen: String) {
        val esiaHolderInstance = EsiaHolder
        // Because the flag is cleared, repeated cancels do nothing until something sets it true
        // again.
        if (esiaHolderInstance.esiaEnabled) {
            analytics.onEsiaAuthCanceled(screen)
            esiaHolderInstance.esiaEnabled = false
        }
    }
}
