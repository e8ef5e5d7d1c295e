package ru.pelraro.kaspersky

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData

/**
 * Drives a Kaspersky promo; the data is the lowercase promo type name. Clicks are handed to the
 * bound view, which reaches the interactor and analytics; they wait in the channel until a view
 * is bound.
 */
class KasperskyViewModel : ViewModelWithData<KasperskyViewModel.View, String>() {

    interface View {
        fun onPromoShown(promoType: String)

        fun onPromoDismissed(promoType: String)

        fun onEnableClicked(promoType: String)
    }

    private val actions = Channel<View.(String) -> Unit>(Channel.UNLIMITED)

    override fun onAttached(consumer: ViewModel.FlowConsumer<View>) {
        consumer.subscribe(actions.receiveAsFlow()) { view, action -> view.action(data) }
    }

    fun onPromoShown() {
        actions.trySend { onPromoShown(it) }
    }

    fun onDismissClicked() {
        actions.trySend { onPromoDismissed(it) }
    }

    fun onEnableClicked() {
        actions.trySend { onEnableClicked(it) }
    }
}
