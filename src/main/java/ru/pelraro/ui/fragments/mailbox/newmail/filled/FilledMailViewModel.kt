/*
 * Connects the filled-mail screen's View to two interactors. bind renders each state from
 * FilledMailInteractor.messageState. The two request methods forward work together with the
 * model's data, an InteractorAccessInvoker. Loading only shows progress. Each of the other three
 * states shows its content or error first and then hides progress. A Loading followed by Loaded
 * therefore ends with the content visible and no progress.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filled

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.data.cmd.database.SelectMailContent
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData
import ru.pelraro.ui.fragments.mailbox.mailview.MarkOperationsInteractor

@HiltViewModel
class FilledMailViewModel
@Inject constructor(private val filledMailInteractor: FilledMailInteractor,
                    private val markOperationsInteractor: MarkOperationsInteractor) : ViewModelWithData<FilledMailViewModel.View, InteractorAccessInvoker>() {

    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        consumer.subscribe(filledMailInteractor.messageState) { view, state ->
            when (state) {
                // No hideLoading here, so progress stays visible until a later Loaded or error
                // state arrives.
                FilledMailInteractor.MailMessageState.Loading -> {
                    view.showLoading()
                }
                is FilledMailInteractor.MailMessageState.Loaded -> {
                    // Content is set before the progress indicator is hidden.
                    view.showMailContent(state.mailMessageContent)
                    view.hideLoading()
                }
                // The two error states choose different error displays, but both end the loading
                // phase.
                FilledMailInteractor.MailMessageState.LoadingErrorNoMessage -> {
                    view.showNoMessageError()
                    view.hideLoading()
                }
                FilledMailInteractor.MailMessageState.LoadingErrorWithMessage -> {
                    view.showErrorWithMessage()
                    view.hideLoading()
                }
            }
        }
    }

    // Forwards headerInfo and the spread types unchanged; the load runs through data, so its
    // result arrives only through the subscription in bind.
    fun loadMailMessage(headerInfo: HeaderInfo,
                        vararg types: SelectMailContent.ContentType) {
        filledMailInteractor.loadMailMessage(
                data,
                headerInfo,
                *types
        )
    }

    // Mark operations go to MarkOperationsInteractor with the same data. bind subscribes to
    // nothing from it, so no View callback fires here.
    fun performMarkOperation(editorFactory: EditorFactory,
                             markOperation: MarkOperation) {
        markOperationsInteractor.performMarkOperation(
                data,
                editorFactory,
                markOperation
        )
    }

    // Callbacks the screen implements; bind invokes them in the order each state needs.
    interface View {
        fun showMailContent(mailContent: MailMessageContent)
        fun showLoading()
        fun showNoMessageError()
        fun hideLoading()
        fun showErrorWithMessage()
    }
}
