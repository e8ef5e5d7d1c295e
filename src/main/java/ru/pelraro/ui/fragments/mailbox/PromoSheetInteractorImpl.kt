/*
 * Decides when a single promo sheet may be shown and publishes it through a shared state flow.
 * startPromoIfNeeded works in two phases. In the first, it asks the request checker to wait for
 * the account requests to finish. Once the checker sets RequestsCheckedState, the view model calls
 * it again, and the providers are walked in priority order. A sheet is emitted only if the
 * provider is exempt or a day has passed since the last one, with the shown time kept in shared
 * preferences. Connecting an account resets the state and restarts the whole pass.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.SharedPreferences
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.pelraro.data.cmd.server.RequestListenerManager
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.mailbox.PromoState.DisplayedPromoState
import ru.pelraro.ui.fragments.mailbox.PromoState.EmptyPromoState
import ru.pelraro.ui.fragments.mailbox.PromoState.RequestsCheckedState
import ru.pelraro.ui.fragments.mailbox.PromoState.ShowPromoState
import ru.pelraro.ui.promosheet.NpcPromoSheetProvider
import ru.pelraro.ui.promosheet.PromoSheetProvider
import ru.pelraro.ui.promosheet.PromoSheetProviderFactory
import ru.pelraro.ui.promosheet.SecurityCheckupPromoSheetProvider
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "PromoSheetInteractorImpl")
class PromoSheetInteractorImpl(
    promoSheetFactory: PromoSheetProviderFactory,
    private val scope: CoroutineScope,
    dataManager: DataManager,
    private val sharedPreferences: SharedPreferences,
    requestListenerManager: RequestListenerManager,
) : PromoSheetInteractor {

    /**
     * On each newly connected account the state returns to empty and the readiness check starts
     * over, so that account gets its own promo pass; disconnects are ignored.
     */
    init {
        dataManager.registerAccountsChangeListener(object : DataManager.AccountsChangeListener {
            override fun onAccountDisconnected(profile: MailboxProfile) {}

            override fun onAccountConnected(profile: MailboxProfile) {
                log.d("Account LoggedIn")
                resetState()
                startPromoIfNeeded()
            }
        })
    }

    /**
     * Shared with the request checker, which writes RequestsCheckedState into it, and observed by
     * the view model, which reacts to each value.
     */
    override val state = MutableStateFlow<PromoState>(EmptyPromoState)

    private val requestChecker = PromoSheetRequestChecker(
        requestListenerManager = requestListenerManager,
        state = state,
        mailboxContext = dataManager.mailboxContext,
    )

    /**
     * List order is priority: the loop in startPromoIfNeeded stops at the first provider that
     * wants to show.
     */
    private val providers = with(promoSheetFactory) {
        listOf(
            createNpcProvider(),
            createBackgroundPermissionProvider(),
            createSecurityCheckupProvider(),
            createOmicronProvider(),
            createCalendarWidgetProvider(),
            createKasperskyProvider(),
            createMultiAccProvider(),
            createMetaThreadsProvider(),
            createMarusiaProvider(),
            createEmailBinderProvider(scope),
            createCsatFeedbackProvider(),
        )
    }

    /**
     * Providers of these classes skip the one-day gap and can show on any pass.
     */
    private val providerClasses = listOf(
        NpcPromoSheetProvider::class,
        SecurityCheckupPromoSheetProvider::class,
    )


    /**
     * A missing key yields 0, so the very first check is always due. Shown at T and checked at
     * T+23h gives 82,800,000 ms, which is below the threshold and so not due.
     */
    private fun isPromoDue(): Boolean {
        val lastTimeShown: Long = sharedPreferences.getLong(LAST_TIME_PROMO_SHOWN, 0L)
        // at least one day since the last shown promo
        return (Date().time - lastTimeShown) >= 86400000L
    }

    /**
     * The sheet is emitted first, then the time is recorded, and only then is the provider told it
     * was dismissed.
     */
    private suspend fun showPromo(provider: PromoSheetProvider) {
        log.d("Found available PromoSheet - ${provider::class.java.canonicalName}")
        state.emit(ShowPromoState(provider.createSheet()))
        saveLastShownTime()
        provider.dismiss()
    }

    private fun saveLastShownTime() = sharedPreferences.edit()
        .putLong(LAST_TIME_PROMO_SHOWN, Date().time).apply()

    @Synchronized
    override fun startPromoIfNeeded() {
        // The body runs on the Default dispatcher, so @Synchronized guards only the launch and not
        // the provider loop.
        scope.launch(Dispatchers.Default) {
            // The first call only arms the checker; the call that arrives after
            // RequestsCheckedState does the actual provider selection.
            if (state.value !is RequestsCheckedState) {
                requestChecker.checkRequestsReady()
            } else {
                for (provider in providers) {
                    // Only an explicit true selects a provider.
                    if (provider.shouldShow() == true) {
                        if (provider::class in providerClasses || isPromoDue()) {
                            showPromo(provider)
                        }
                        // The loop breaks even when a non-exempt provider is skipped as not due.
                        // Lower providers are then not tried, so at most one provider is
                        // considered per pass.
                        break
                    }
                }
            }
        }
    }

    override fun dismiss() {
        log.d("Change PromoSheet state to displayed")
        // DisplayedPromoState also stops the checker from moving the state back to
        // RequestsCheckedState.
        state.value = DisplayedPromoState
    }

    fun resetState() {
        log.d("Change PromoSheet state to empty")
        state.value = EmptyPromoState
    }

    companion object {
        private val log = Log.getLog(PromoSheetInteractorImpl::class.java)
        private const val LAST_TIME_PROMO_SHOWN = "last_time_promo_shown"
    }
}
