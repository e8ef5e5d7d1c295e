package ru.pelraro.kaspersky

/**
 * Events of the antivirus promo and of the "feature is coming" popup.
 */
interface KasperskyAnalytics {
    fun onKasperskyPromoDismissed(promoType: String)
    fun onKasperskyPromoEnabledClicked(promoType: String)
    fun onKasperskyPromoShown(promoType: String)
    fun onPopupFeatureIsComingDismissed()
    fun onPopupFeatureIsComingShown()
}
