/*
 * Connects the interactor to the screen. In its constructor it subscribes to the filter state and
 * event channels and turns each emission into View calls. The two user actions are passed on
 * unchanged to the interactor. Because the subscription happens in init, the view must be ready to
 * receive calls as soon as this object is built.
 */
package ru.pelraro.ui.fragments.mailbox.viewfilter

import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.filter.editfilter.EditFilterInteractor
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterInteractor
import ru.pelraro.utils.StringResolver

internal class ViewFilterPresenterImpl(
    private val view: ViewFilterPresenter.View,
    private val interactor: ViewFilterInteractor,
    private val stringResolver: StringResolver
) : ViewFilterPresenter {
    init {
        interactor.filterStateChannel.observeValues { filterState: NewFilterInteractor.FilterState ->
            view.showFolderName(filterState.folderName)
            view.setMarkAsRead(filterState.markAsRead)
            // Sender addresses are read from the interactor rather than from the state object.
            view.showFromEmails(interactor.fromEmails)
        }
        // Events not listed in the when below are ignored.
        interactor.eventChannel.observeValues { event: NewFilterInteractor.Event ->
            when (event) {
                is ViewFilterInteractor.EditFilter -> view.openEditFilter()
                is EditFilterInteractor.FilterFromEmailsLoaded -> view.showFromEmails(event.fromEmails)
                is EditFilterInteractor.UnableToLoadFilter ->
                    view.showToast(stringResolver.getString(R.string.unable_to_load_filter))
            }
        }
    }

    override fun onNewFilterId(newFilterId: String) {
        interactor.onFilterIdChanged(newFilterId)
    }

    override fun onEditFilterRequested() {
        interactor.requestEditFilter()
    }
}
