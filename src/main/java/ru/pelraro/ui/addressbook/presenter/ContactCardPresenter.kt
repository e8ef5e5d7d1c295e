package ru.pelraro.ui.addressbook.presenter

import ru.pelraro.ui.addressbook.card.PersonOptionItem
import ru.pelraro.ui.addressbook.model.Action
import ru.pelraro.ui.addressbook.model.AdditionalInfoItem
import ru.pelraro.ui.addressbook.model.ContactInfo
import ru.pelraro.ui.addressbook.model.LastSeenViewState
import ru.pelraro.ui.addressbook.model.MainInfoItem

interface ContactCardPresenter {

    interface View {
        fun setTitle(fullName: String)
        fun showActions(actions: List<Action>)
        fun showMore()
        fun showPersonOptions(infos: List<PersonOptionItem>)
        fun showNoPersonOptions()
        fun showAdditionalInfo(infos: List<AdditionalInfoItem>)
        fun hideAdditionalInfo()
        fun showLastSeenInfo(lastSeenInfo: LastSeenViewState)
        fun showSavedContact(contact: ContactInfo)
        fun showPhone(phone: String)
        fun copyPhone(phone: String)
        fun callPhone(phone: String)
        fun startCall(withVideo: Boolean, contact: ContactInfo, lastSeenInfo: LastSeenViewState?)
        fun writeEmail()
        fun copyEmail(email: String)
        fun showFullName(full: String)
        fun showLetters(email: String)
        fun showFilesByEmail(email: String)
        fun showFilterWindow(accountName: String, email: String)
        fun showFilterToast(filterAlreadyExistSize: Int, alreadyExistFroms: String)
    }

    fun onActionClicked(action: Action)
    fun onMainInfoClicked(item: MainInfoItem)
    fun onPersonOptionClicked(optionItem: PersonOptionItem)
}
