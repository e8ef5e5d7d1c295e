/*
 * Forwards the interactor's promo state to its view: a non-null promo is shown and null hides the
 * section. hidePromo, closePromo and dismissPromo all make the same interactor dismissPromo call,
 * so every one of them clears the state to null.
 */
package ru.pelraro.ui.fragments.mailbox.promoplate

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.ui.plate.Promo

@HiltViewModel
class PromoPlateViewModel @Inject constructor(
    private val interactor: PromoPlateInteractor
) : ViewModel<PromoPlateViewModel.View>() {

    interface View {
        fun hidePromo()
        fun showPromo(promo: Promo)
    }

    fun hidePromo() = interactor.dismissPromo()

    override fun bind(consumer: FlowConsumer<View>) {
        consumer.observe(interactor.promoState) { promo ->
            promo?.let { showPromo(it) } ?: hidePromo()
        }
    }

    fun closePromo() = interactor.dismissPromo()

    fun dismissPromo() = interactor.dismissPromo()
}
