/*
 * Forwards each Kaspersky promo event and each feature-is-coming popup event to MailAppAnalytics
 * one-to-one, passing the promo type string through unchanged. It holds no state and does no
 * filtering, so every call is reported exactly once.
 */
package ru.pelraro.logic.kaspersky

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.kaspersky.KasperskyAnalytics

class KasperskyAnalyticsImpl(private val analytics: MailAppAnalytics) : KasperskyAnalytics {

    override fun onKasperskyPromoDismissed(promoType: String) {
        analytics.onKasperskyPromoDismissed(promoType)
    }

    override fun onKasperskyPromoEnabledClicked(promoType: String) {
        analytics.onKasperskyPromoEnabledClicked(promoType)
    }

    override fun onKasperskyPromoShown(promoType: String) {
        analytics.onKasperskyPromoShown(promoType)
    }

    override fun onPopupFeatureIsComingDismissed() {
        analytics.onPopupFeatureIsComingDismissed()
    }

    override fun onPopupFeatureIsComingShown() {
        analytics.onPopupFeatureIsComingShown()
    }
}
