/*
 * Creates an interactor tied to viewModelScope and starts the promo check as soon as the view
 * model exists. It then maps state changes to the view: a ShowPromoState hands its sheet to the
 * view, and a RequestsCheckedState triggers the second call that picks a provider. The view
 * reports back through onPromoShown, which moves the state to displayed.
 */
package ru.pelraro.ui.fragments.mailbox

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.ui.fragments.mailbox.PromoState.RequestsCheckedState
import ru.pelraro.ui.fragments.mailbox.PromoState.ShowPromoState
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@HiltViewModel
@LogConfig(logTag = "PromoSheetViewModel")
class PromoSheetViewModel @Inject constructor(
    factory: PromoSheetInteractor.Factory,
) : ViewModel<PromoSheetViewModel.View>() {

    /**
     * Bound to viewModelScope, so coroutines launched by the interactor end when this view model
     * is cleared.
     */
    private val interactor = factory.create(viewModelScope)

    init {
        interactor.startPromoIfNeeded()
    }

    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        consumer.observe(interactor.state) { promoSheetState ->
            when (promoSheetState) {
                is ShowPromoState -> {
                    log.d("Calling show PromoSheet")
                    showPromoSheet(promoSheetState.promoSheet)
                }
                is RequestsCheckedState -> {
                    log.d("Calling startPromoIfNeeded")
                    // This is the second phase of the handshake, now that the account requests are
                    // done.
                    interactor.startPromoIfNeeded()
                }
                else -> {/* Nothing to do */}
            }
        }
    }

    /**
     * Expected once the view has shown the sheet; it marks the state as displayed.
     */
    fun onPromoShown() {
        interactor.dismiss()
    }

    companion object {
        private val log = Log.getLog(PromoSheetViewModel::class.java)
    }

    interface View {
        fun showPromoSheet(promoSheet: PromoSheet)
    }
}
