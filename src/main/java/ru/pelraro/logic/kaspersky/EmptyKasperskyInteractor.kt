/*
 * Implements KasperskyInteractor as a no-op. Listeners are neither stored nor notified, and no
 * promo is ever offered. Both flows are created but nothing here emits to them or changes them, so
 * collectors receive nothing beyond the initial state.
 */
package ru.pelraro.logic.kaspersky

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.kaspersky.KasperskyInteractor
import ru.pelraro.kaspersky.LogoState
import ru.pelraro.march.viewmodel.MutableEventFlow

class EmptyKasperskyInteractor : KasperskyInteractor {
    override fun enable() {}

    override fun onPopupClosed() {}

    override fun onLogoClicked(from: String) {}

    override fun reset() {}

    override fun addFeatureIsComingListener(onFeatureIsComingListener: KasperskyInteractor.FeatureIsComingListener) {}

    override fun shouldShowPromo(): Boolean = false

    override fun removeFeatureIsComingListener(onFeatureIsComingListener: KasperskyInteractor.FeatureIsComingListener) {}

    override fun onPromoShown(promoType: String) {}

    override fun onLogoShown(from: String) {}

    override val comingSoonFlow = MutableEventFlow<Unit>()
    /**
     * Both logo flags start false and stay that way.
     */
    override val logoState: MutableStateFlow<LogoState> = MutableStateFlow(LogoState(false, false))
}
