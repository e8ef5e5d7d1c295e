/*
 * Answers feature availability questions by passing a MailFeature and the stored context to
 * DataManager.isFeatureAvailable. isSupported accepts any feature. Each other method is bound to
 * one fixed MailFeature constant, so its answer equals isSupported called with that constant.
 * Nothing is cached here: every call asks the data manager again, so results follow whatever it
 * currently reports. A new named check needs both a method here and its declaration in
 * FeatureSupportProvider, since every method here overrides it.
 */
package ru.pelraro.interactor

import android.content.Context
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature

/**
 * The same context is passed to every availability check; InteractorFactoryCreator supplies the
 * application context.
 */
class FeatureSupportProviderImpl(private val dataManager: DataManager,
                                 private val context: Context) : FeatureSupportProvider {
    override fun isSupported(feature: MailFeature<Context>): Boolean {
        return dataManager.isFeatureAvailable(feature, context)
    }

    override fun isUnpaidBillsCounterSupported(): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.unpaidBillsCounter, context)
    }

    override fun isCallsPopupSupported(): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.callsPopup, context)
    }

    override fun isTodoSupported(): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.todo, context)
    }

    override fun isAliasesSupported(): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.aliases, context)
    }

    override fun isMarusiaSupported(): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.marusia, context)
    }

    override fun isPaymentCenterInAccountMenuSupported(): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.paymentCenterInAccountMenu, context)
    }

    override fun isVkWidgetSupported(): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.vkWidget, context)
    }

    override fun isCalendarSupported(): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.calendar, context)
    }

    override fun isCallsAccountMenuSupported(): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.callsAccountMenu, context)
    }

    override fun isMiniAppsCatalogSupported(): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.miniAppsCatalog, context)
    }

    override fun isCallsP2pOutgoingSupported(): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.callsP2pOutgoing, context)
    }

    override fun isManageSubscriptionSupported(): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.manageSubscription, context)
    }
}
