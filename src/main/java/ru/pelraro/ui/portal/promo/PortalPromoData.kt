/*
 * Configuration for a portal section interactor and its promo sheet; every field defaults to empty
 * or null.
 */
package ru.pelraro.ui.portal.promo

import android.content.Context
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.portal.DualModeService

data class PortalPromoData(
    val dependentServices: List<DualModeService> = emptyList(),
    val dependentMailFeatures: List<MailFeature<Context>> = emptyList(),
    val activateAppId: String? = null
)
