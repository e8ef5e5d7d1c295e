package ru.pelraro.ui.addressbook.presenter

import ru.pelraro.ui.addressbook.model.ContactViewState

interface PopularContactsPresenter {

    interface View {
        fun showPopularContacts(contacts: List<ContactViewState>)
    }

    fun onStart()
}
