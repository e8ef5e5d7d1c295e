package ru.pelraro.kaspersky

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.march.viewmodel.MutableEventFlow

/**
 * The antivirus feature as the mail screens see it: its logo, its promo and turning it on.
 */
interface KasperskyInteractor {

    val comingSoonFlow: MutableEventFlow<Unit>

    val logoState: MutableStateFlow<LogoState>

    fun enable()

    fun onPopupClosed()

    fun onLogoClicked(from: String)

    fun onLogoShown(from: String)

    fun reset()

    fun shouldShowPromo(): Boolean

    fun onPromoShown(promoType: String)

    fun addFeatureIsComingListener(onFeatureIsComingListener: FeatureIsComingListener)

    fun removeFeatureIsComingListener(onFeatureIsComingListener: FeatureIsComingListener)

    fun interface FeatureIsComingListener {
        fun onFeatureIsComing()
    }
}
