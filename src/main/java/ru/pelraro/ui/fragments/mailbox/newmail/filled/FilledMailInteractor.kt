/*
 * Contract for loading a message's content and publishing progress on messageState as Loading,
 * Loaded with the content, or one of two error states. Callers subscribe to messageState, then
 * call loadMailMessage with the content types to select.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filled

import ru.pelraro.data.cmd.database.SelectMailContent
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.march.viewmodel.MutableEventFlow

interface FilledMailInteractor {
    val messageState: MutableEventFlow<MailMessageState>

    sealed class MailMessageState {
        object Loading : MailMessageState()
        class Loaded(val mailMessageContent: MailMessageContent) : MailMessageState()
        object LoadingErrorNoMessage : MailMessageState()
        object LoadingErrorWithMessage : MailMessageState()
    }

    fun loadMailMessage(
        accessor: InteractorAccessInvoker,
        headerInfo: HeaderInfo,
        vararg types: SelectMailContent.ContentType
    )

}
