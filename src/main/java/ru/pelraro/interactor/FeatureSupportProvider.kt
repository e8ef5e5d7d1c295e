package ru.pelraro.interactor

import android.content.Context
import ru.pelraro.logic.content.MailFeature

/**
 * Feature checks for the current account; the shortcuts without a MailFeature argument each stand
 * for one fixed feature.
 */
interface FeatureSupportProvider {
    fun isSupported(feature: MailFeature<Context> = MailFeature.httpAndContext): Boolean
    fun isUnpaidBillsCounterSupported(): Boolean
    fun isCallsPopupSupported(): Boolean
    fun isTodoSupported(): Boolean
    fun isAliasesSupported(): Boolean
    fun isMarusiaSupported(): Boolean
    fun isPaymentCenterInAccountMenuSupported(): Boolean
    fun isVkWidgetSupported(): Boolean
    fun isCalendarSupported(): Boolean
    fun isCallsAccountMenuSupported(): Boolean
    fun isMiniAppsCatalogSupported(): Boolean
    fun isCallsP2pOutgoingSupported(): Boolean
    fun isManageSubscriptionSupported(): Boolean

    val isMultiAccountEnabled: Boolean
        get() = isSupported(MailFeature.multiAccount)

    fun isFeatureSupported(feature: MailFeature<Context>): Boolean = isSupported(feature)
    fun isFeatureSupported(): Boolean = isPaymentCenterInAccountMenuSupported()
    fun isUnpaidBillsEnabled(): Boolean = isUnpaidBillsCounterSupported()
    fun isPaymentsSectionEnabled(): Boolean = isPaymentCenterInAccountMenuSupported()
    fun isCallsSupported(): Boolean = isSupported(MailFeature.calls)
    fun isCallSupported(): Boolean = isCallsP2pOutgoingSupported()
    fun isTaskSupported(): Boolean = isTodoSupported()
    fun isCreateTaskSupported(): Boolean = isTodoSupported()
    fun isDictateEmailSupported(): Boolean = isMarusiaSupported()
    fun isCleanMasterSupported(): Boolean = isSupported(MailFeature.httpAndContext)
}
