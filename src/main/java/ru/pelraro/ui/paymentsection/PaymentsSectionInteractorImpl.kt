/*
 * Works out whether the payments section is hidden or shown, and whether it has unpaid-bills
 * details, then publishes the result on viewStateChannel. It recalculates on refresh and on
 * mailbox context changes, which it receives while it is registered between onCreate and
 * onDestroy. Opening the payment center emits the configured URL on urlChannel, marks the center
 * as used and reports a click. The click event reuses the last published state, so shown and click
 * analytics carry the same status keys.
 */
package ru.pelraro.ui.paymentsection

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.paymentcenter.PaymentCenterManager
import ru.pelraro.logic.portal.DualModeService
import ru.pelraro.logic.unpaidbills.UnpaidBillsInfo
import ru.pelraro.logic.unpaidbills.toDetailedStateKey
import ru.pelraro.logic.unpaidbills.toStatusKey
import ru.pelraro.logic.unpaidbills.UnpaidBillsInfoProvider
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.portal.dual.ServiceModeResolver

internal class PaymentsSectionInteractorImpl(
    private val dataManager: DataManager,
    private val featureSupportProvider: FeatureSupportProvider,
    private val configuration: Configuration,
    private val unpaidBillsInfoProvider: UnpaidBillsInfoProvider,
    private val analytics: MailAppAnalytics,
    private val paymentCenterManager: PaymentCenterManager,
    private val serviceModeResolver: ServiceModeResolver,
) : Interactor(), PaymentsSectionInteractor {

    /**
     * Its current value is read back in sendClickAnalytics, so the last published state must stay
     * readable.
     */
    override val viewStateChannel: DataChannel<PaymentsSectionInteractor.ViewState> = stateChannel()

    override val urlChannel = dataChannel<String>()

    override fun onContextChanged(context: MailboxContext?) {
        updateViewState()
    }

    override fun refresh() {
        updateViewState()
    }

    /**
     * The listener added here is removed in onDestroy, so context updates arrive only between the
     * two calls.
     */
    override fun onCreate() {
        dataManager.addContextListener(this)
    }

    override fun onDestroy() {
        dataManager.removeContextListener(this)
    }

    private fun updateViewState() {
        // Example: both flags on with a sync token gives ShownWithDescription. Payments available
        // but unpaid bills disabled gives ShownWithoutDescription. Payments unavailable gives
        // Hidden whatever the unpaid-bills flag is.
        val viewState = when {
            isPaymentsAvailable() && isFeatureSupported() -> {
                val unpaidBillsInfo = loadUnpaidBillsInfo()
                if (unpaidBillsInfo != null) {
                    PaymentsSectionInteractor.ViewState.ShownWithDescription(unpaidBillsInfo)
                } else {
                    PaymentsSectionInteractor.ViewState.ShownWithoutDescription
                }
            }
            isPaymentsAvailable() -> {
                PaymentsSectionInteractor.ViewState.ShownWithoutDescription
            }
            else -> {
                PaymentsSectionInteractor.ViewState.Hidden
            }
        }
        viewStateChannel.setValue(viewState)
        // Every visible recalculation, including repeated refreshes with an unchanged state, sends
        // another shown event. Hidden sends none.
        if (viewState != PaymentsSectionInteractor.ViewState.Hidden) sendShownAnalytics(viewState)
    }

    /**
     * With no lastSyncToken the provider is never called and the result is null, which leads to
     * ShownWithoutDescription.
     */
    private fun loadUnpaidBillsInfo() = dataManager.lastSyncToken?.run {
        unpaidBillsInfoProvider.getUnpaidBillsInfo(this)
    }

    private fun isFeatureSupported() = featureSupportProvider.isUnpaidBillsEnabled()

    /**
     * Both the feature flag and dual mode for PAYMENTS must hold.
     */
    private fun isPaymentsAvailable() = featureSupportProvider.isPaymentsSectionEnabled() &&
            serviceModeResolver.isServiceInDualMode(DualModeService.PAYMENTS)

    override fun openPaymentCenter() {
        // The URL is emitted first, so the presenter opens it before the usage mark and the
        // analytics run.
        urlChannel.setValue(configuration.paymentCenterConfig.url)
        paymentCenterManager.markAsUsed()
        sendClickAnalytics()
    }

    private fun sendShownAnalytics(viewState: PaymentsSectionInteractor.ViewState) {
        val info = extractUnpaidBillsInfo(viewState)
        // A null info (ShownWithoutDescription here, also Hidden for clicks) still produces status
        // keys, so every shown and click event is reported.
        val status = info.toStatusKey()
        val detailedState = info.toDetailedStateKey()
        analytics.sendPaymentCenterShownAnalytics(status, detailedState)
    }

    private fun sendClickAnalytics() {
        // A click before any state has been set is reported as Hidden, which gives null info.
        val viewState = viewStateChannel.value ?: PaymentsSectionInteractor.ViewState.Hidden
        val info = extractUnpaidBillsInfo(viewState)
        val status = info.toStatusKey()
        val detailedState = info.toDetailedStateKey()
        analytics.sendPaymentCenterClickAnalytics(status, detailedState)
    }

    /**
     * Only ShownWithDescription yields info. The other two states map to null, and the status keys
     * are built from null.
     */
    private fun extractUnpaidBillsInfo(viewState: PaymentsSectionInteractor.ViewState): UnpaidBillsInfo? {
        return when (viewState) {
            PaymentsSectionInteractor.ViewState.ShownWithoutDescription,
            PaymentsSectionInteractor.ViewState.Hidden -> null
            is PaymentsSectionInteractor.ViewState.ShownWithDescription -> viewState.info
        }
    }
}
