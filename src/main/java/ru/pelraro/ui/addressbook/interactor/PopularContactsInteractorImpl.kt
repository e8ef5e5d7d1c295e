package ru.pelraro.ui.addressbook.interactor

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.interactor.MostPriorityContactsInteractor
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.addressbook.model.ContactViewState

class PopularContactsInteractorImpl(
    private val mostPriorityContactsInteractor: MostPriorityContactsInteractor,
    private val config: Configuration.PopularContactSectionConfig,
    private val analytics: MailAppAnalytics
) : Interactor(), PopularContactsInteractor {

    override val contactsChannel: DataChannel<List<ContactViewState>> = dataChannel()

    init {
        mostPriorityContactsInteractor.stateObservable().observeValues { state ->
            val contacts = state.contacts().map { ContactViewState(it) }
            analytics.onPopularContactsShowed(config.contactsAmount, contacts.size)
            contactsChannel.setValue(contacts)
        }
    }

    /** Nothing is loaded while the section is switched off. */
    override fun loadContacts() {
        if (config.isEnabled) {
            mostPriorityContactsInteractor.requestContacts(config.contactsAmount)
        } else {
            contactsChannel.setValue(emptyList())
        }
    }
}
