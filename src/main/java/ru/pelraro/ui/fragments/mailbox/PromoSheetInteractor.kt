/*
 * Declares the promo sheet contract as a state flow plus start and dismiss actions, and an
 * injectable factory. The factory keeps the injected dependencies and ties each new
 * PromoSheetInteractorImpl to the coroutine scope its caller passes in.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.SharedPreferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import ru.pelraro.data.cmd.server.RequestListenerManager
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.promosheet.PromoSheetProviderFactory

interface PromoSheetInteractor {

    val state: StateFlow<PromoState>

    fun startPromoIfNeeded()
    fun dismiss()

    class Factory @Inject constructor(
        private val promoSheetFactory: PromoSheetProviderFactory,
        private val dataManager: DataManager,
        private val preferences: SharedPreferences,
        private val requestListenerManager: RequestListenerManager,
    ) {
        // Each call builds a new instance bound to the given scope. Nothing is cached between
        // calls.
        fun create(scope: CoroutineScope): PromoSheetInteractor =
            PromoSheetInteractorImpl(
                promoSheetFactory,
                scope,
                dataManager,
                preferences,
                requestListenerManager,
            )
    }
}
