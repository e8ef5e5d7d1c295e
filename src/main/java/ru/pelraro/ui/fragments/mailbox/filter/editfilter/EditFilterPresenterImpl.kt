/*
 * Presents the edit-filter screen by reusing the new-filter presenter and handling the three edit
 * events. Base handling runs first for every event. After that, a load failure shows a toast,
 * UpdateFilter is unpacked into updateFilterView, and loaded sender addresses are passed to
 * showFromEmails.
 */
package ru.pelraro.ui.fragments.mailbox.filter.editfilter

import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.filter.MailboxFolderNameProvider
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterInteractor
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterPresenterImpl
import ru.pelraro.utils.StringResolver

internal class EditFilterPresenterImpl(
        view: EditFilterPresenter.View,
        interactor: EditFilterInteractor,
        mailboxFolderNameProvider: MailboxFolderNameProvider,
        stringResolver: StringResolver
) : NewFilterPresenterImpl(view, interactor, stringResolver, mailboxFolderNameProvider), EditFilterPresenter {

    /**
     * Kept with the edit view type so that updateFilterView can be called; the base class receives
     * this same object.
     */
    private val view: EditFilterPresenter.View = view

    override fun handleEvent(event: NewFilterInteractor.Event) {
        super.handleEvent(event)

        // Any other event gets only the handling that super provides.
        when (event) {
            is EditFilterInteractor.UnableToLoadFilter -> {
                view.showToast(stringResolver.getString(R.string.unable_to_load_filter))
            }
            is EditFilterInteractor.UpdateFilter -> {
                view.updateFilterView(
                        event.account,
                        event.fromEmails,
                        event.filterState.folderId,
                        event.filterState.markAsRead,
                        event.filterState.applyToInbox,
                        event.filterId
                )
            }
            is EditFilterInteractor.FilterFromEmailsLoaded -> {
                view.showFromEmails(event.fromEmails)
            }
        }
    }
}
