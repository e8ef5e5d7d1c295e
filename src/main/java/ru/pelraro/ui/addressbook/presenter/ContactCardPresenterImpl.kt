package ru.pelraro.ui.addressbook.presenter

import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.ui.addressbook.card.PersonOptionItem
import ru.pelraro.ui.addressbook.model.Action
import ru.pelraro.ui.addressbook.model.AdditionalInfoItem
import ru.pelraro.ui.addressbook.model.ContactInfo
import ru.pelraro.ui.addressbook.model.LastSeenViewState
import ru.pelraro.ui.addressbook.model.MainInfoItem

/**
 * The contact card of one address: its actions, its details and its last-seen state.
 */
class ContactCardPresenterImpl(
    private val view: ContactCardPresenter.View,
    interactorFactory: InteractorFactory,
    private val contactInfo: ContactInfo
) : ContactCardPresenter {

    private val interactor = interactorFactory.getContactInfoInteractor(contactInfo)
    private var lastSeen: LastSeenViewState? = null

    init {
        view.setTitle(contactInfo.name?.takeIf { it.isNotBlank() } ?: contactInfo.email)
        val actions = mutableListOf<Action>(Action.WriteEmail)
        if (interactor.isCallAvailable) actions += Action.Call
        actions += listOf(Action.ShowLetters, Action.ShowFiles, Action.SaveContact, Action.AddFilter)
        view.showActions(actions)
        showDetails()
        view.showPersonOptions(listOf(PersonOptionItem(Action.ShowLetters), PersonOptionItem(Action.ShowFiles)))
        interactor.lastSeenChannel.observeValues {
            lastSeen = it
            view.showLastSeenInfo(it)
        }
        interactor.loadLastSeen()
    }

    private fun showDetails() {
        val items = mutableListOf<AdditionalInfoItem>(MainInfoItem.Mail(TITLE_EMAIL, contactInfo.email))
        contactInfo.phones?.forEach { items += MainInfoItem.Phone(TITLE_PHONE, it.phone) }
        contactInfo.company?.takeIf { it.isNotBlank() }?.let { items += AdditionalInfoItem(TITLE_COMPANY, it) }
        contactInfo.jobTitle?.takeIf { it.isNotBlank() }?.let { items += AdditionalInfoItem(TITLE_JOB, it) }
        contactInfo.address?.takeIf { it.isNotBlank() }?.let { items += AdditionalInfoItem(TITLE_ADDRESS, it) }
        view.showAdditionalInfo(items)
    }

    override fun onActionClicked(action: Action) {
        val email = contactInfo.email
        when (action) {
            Action.WriteEmail, Action.ExtraWriteEmail -> view.showFullName(contactInfo.full ?: email)
            Action.CopyEmail -> view.copyEmail(email)
            Action.Call -> view.startCall(false, contactInfo, lastSeen)
            Action.VideoCall -> view.startCall(true, contactInfo, lastSeen)
            Action.ShowLetters -> view.showLetters(email)
            Action.ShowFiles -> view.showFilesByEmail(email)
            Action.SaveContact -> view.showSavedContact(contactInfo)
            Action.More -> view.showMore()
            Action.AddFilter -> interactor.getAccountLogin()?.let { view.showFilterWindow(it, email) }
            is Action.CopyPhone -> view.copyPhone(action.phone)
            is Action.PhoneCall -> view.callPhone(action.phone)
        }
    }

    override fun onMainInfoClicked(item: MainInfoItem) {
        when (item) {
            is MainInfoItem.Mail -> view.writeEmail()
            is MainInfoItem.Phone -> view.showPhone(item.value)
        }
    }

    override fun onPersonOptionClicked(optionItem: PersonOptionItem) = onActionClicked(optionItem.action)

    private companion object {
        const val TITLE_EMAIL = "Email"
        const val TITLE_PHONE = "Phone"
        const val TITLE_COMPANY = "Company"
        const val TITLE_JOB = "Job title"
        const val TITLE_ADDRESS = "Address"
    }
}
