/*
 * Translates message loading callbacks into LoadMessageEvent values posted to the interactor.
 * Loaded content becomes LoadingSuccess, while onMessageCompleted is reported as LoadingError.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.LoadMessageEvent.LoadingError
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.LoadMessageEvent.LoadingSuccess

class MailViewInteractorImplLoadMailMessageClosure1x1x1(
    private val interactor: MailViewInteractorImpl
) : DataManager.OnGetMessageCompleteListener {
    /**
     * Every call here is posted as an error, passing on whether a retry is possible.
     */
    override fun onMessageCompleted(isRetryPossible: Boolean) {
        interactor.loadMessageEvents().value = LoadingError(isRetryPossible)
    }

    override fun onMessageContentLoaded(mailMessageContent: MailMessageContent) {
        interactor.loadMessageEvents().value = LoadingSuccess(mailMessageContent)
    }

}
