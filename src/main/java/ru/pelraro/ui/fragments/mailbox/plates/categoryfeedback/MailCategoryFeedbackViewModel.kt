/*
 * Holds category-feedback state for the view delegate, mostly by reading and setting state on the
 * interactor. onDataSet attaches the interactor to the supplied accessor. bind forwards the
 * interactor's view-state flow to onViewStateChanged and its in-progress flow to
 * onVisibilityChanged. Only wasPlateShown lives here, so the once-per-display analytics guard
 * lasts as long as this view model does. onCleared dismisses the interactor before the base
 * cleanup runs.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@HiltViewModel
@LogConfig(logTag = "MailCategoryFeedbackViewModel")
class MailCategoryFeedbackViewModel @Inject constructor(private val interactor: MailCategoryFeedbackInteractor) :
    ViewModelWithData<
        MailCategoryFeedbackViewModel.ViewDelegate,
        MailCategoryFeedbackViewModel.Params
    >() {

    interface ViewDelegate {
        fun onVisibilityChanged(isVisible: Boolean)
        fun onViewStateChanged(viewState: MailCategoryFeedbackInteractor.MailCategoryFeedbackViewState)
    }

    data class Params(val accessor: InteractorAccessInvoker)

    enum class ConfirmAction {
        YES, NO
    }

    companion object {
        private val log = Log.getLog(MailCategoryFeedbackViewModel::class.java)
    }

    // Kept in memory only, so a new view model instance starts at false again.
    private var wasPlateShown = false

    override fun onDataSet(data: Params) {
        interactor.attach(data.accessor)
    }

    override fun bind(consumer: ViewModel.FlowConsumer<ViewDelegate>) {
        consumer.observe(interactor.getViewState()) { viewState ->
            log.i("MailCategoryFeedbackViewModel State: ${interactor.getViewState()}")
            onViewStateChanged(viewState)
        }
        consumer.observe(interactor.observeInProgress()) { isVisible ->
            log.i("MailCategoryFeedbackViewModel Visibility: ${interactor.observeInProgress()}")
            onVisibilityChanged(isVisible)
        }
    }

    val isPlateShown: Boolean get() = interactor.isFeedbackSent()
    val isNewStateKnown: Boolean get() = interactor.isInProgress()
    val isNewMessage: Boolean get() = interactor.isNewMessage()

    fun wasShown(): Boolean = wasPlateShown

    fun setNewMessage(value: Boolean) {
        interactor.setNew(value)
    }

    fun setWasShown(value: Boolean) {
        wasPlateShown = value
    }

    fun enablePlate() {
        interactor.setVisible(true)
    }

    // Backs the Don't know button: nothing is sent, and the interactor is reset and then marked
    // not visible.
    fun dismissPlate() {
        interactor.reset()
        interactor.setVisible(false)
    }

    // YES sends the message's category with the last argument false. NO sends an empty category
    // with it set to true.
    fun confirmCategory(confirmAction: ConfirmAction, category: String, messageId: String) = when (confirmAction) {
        ConfirmAction.YES -> interactor.sendFeedback(category, messageId, false)
        ConfirmAction.NO -> interactor.sendFeedback("", messageId, true)
    }

    // Called by the delegate after it has shown a result, so the same result is not reported
    // again.
    fun clearResult() {
        interactor.release()
    }

    public override fun onCleared() {
        interactor.dismiss()
        super.onCleared()
    }
}
