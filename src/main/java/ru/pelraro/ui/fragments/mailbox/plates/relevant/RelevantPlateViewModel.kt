/*
 * Hilt view model that feeds the interactor's state flow to its View through render and passes
 * every query and setter to the interactor unchanged.
 */
package ru.pelraro.ui.fragments.mailbox.plates.relevant

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.util.log.Log

@HiltViewModel
class RelevantPlateViewModel @Inject constructor(
    private val interactor: RelevantPlateInteractor,
) : ViewModel<RelevantPlateViewModel.View>() {

    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        // Each state the flow emits is logged and then rendered on the bound View.
        consumer.observe(interactor.viewStateFlow) { viewState ->
            log.i("RelevantPlateViewModel visibility: ${interactor.viewStateFlow}")
            render(viewState)
        }
    }

    fun isInitialIsNewSet(): Boolean {
        return interactor.isInitialIsNewSet()
    }

    fun isMailingsMetaThreadEnabled(): Boolean {
        return interactor.isMailingsMetaThreadEnabled()
    }

    fun isNew(): Boolean {
        return interactor.isNew()
    }

    fun setNew(isNew: Boolean) {
        interactor.setNew(isNew)
    }

    fun setVisible(isVisible: Boolean) {
        interactor.setVisible(isVisible)
    }

    /**
     * RelevantPlateView implements this and receives every emitted state, including the initial
     * hidden one.
     */
    interface View {
        fun render(viewState: RelevantPlateInteractor.RelevantPlateViewState)
    }

    companion object {
        private val log = Log.getLog(RelevantPlateViewModel::class.java)
    }
}
