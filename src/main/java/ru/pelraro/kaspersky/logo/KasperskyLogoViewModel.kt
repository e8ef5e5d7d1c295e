package ru.pelraro.kaspersky.logo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.pelraro.kaspersky.KasperskyInteractor
import ru.pelraro.kaspersky.LogoState
import ru.pelraro.march.viewmodel.ViewModel

/**
 * Shows the Kaspersky logo as the interactor's logo state says and reports its showings and
 * clicks. The view hands over the interactor, since this view model is created without one.
 */
class KasperskyLogoViewModel : ViewModel<KasperskyLogoViewModel.View>() {

    interface View {
        fun showLogo(state: LogoState)
    }

    private var interactor: KasperskyInteractor? = null
    private val logoState = MutableStateFlow<LogoState?>(null)

    fun attachInteractor(interactor: KasperskyInteractor) {
        if (this.interactor != null) return
        this.interactor = interactor
        viewModelScope.launch {
            interactor.logoState.collect { logoState.value = it }
        }
    }

    override fun onAttached(consumer: ViewModel.FlowConsumer<View>) {
        consumer.subscribe(logoState.filterNotNull()) { view, state -> view.showLogo(state) }
    }

    fun onLogoShown(from: String) {
        interactor?.onLogoShown(from)
    }

    fun onLogoClicked(from: String) {
        interactor?.onLogoClicked(from)
    }
}
