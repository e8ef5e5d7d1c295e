/*
 * Passes non-null promo states from the interactor to promoStates for the life of viewModelScope,
 * runs the bind call, and sends close analytics. The interactor gets onScreenHidden at creation
 * and onScreenShown when the model is cleared.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor

@HiltViewModel
class VKIDBindEmailPromoViewModel @Inject constructor(
    private val interactor: VKIDBindEmailPromoInteractor,
    private val analytics: MailAppAnalytics,
) : ViewModel() {

    /**
     * Set only by markClosed and read once in onCleared to decide whether the close event is sent.
     */
    private var closed: Boolean = false

    /**
     * With no replay, any state emitted before the UI starts collecting is lost.
     */
    val promoStates = MutableSharedFlow<VKIDBindEmailPromoInteractor.PromoState>()

    init {
        interactor.getPromoState()
            .filterNotNull()
            .onEach { promoStates.emit(it) }
            .launchIn(viewModelScope)

        interactor.onScreenHidden()
    }

    override fun onCleared() {
        super.onCleared()
        interactor.onScreenShown()
        if (closed) {
            analytics.onVKIDBindPromoClosed()
        }
    }

    fun bindEmailToVKID() {
        viewModelScope.launch {
            interactor.bindEmail()
        }
    }

    fun markClosed() {
        closed = true
    }
}
