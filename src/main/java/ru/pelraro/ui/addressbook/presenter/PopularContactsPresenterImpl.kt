package ru.pelraro.ui.addressbook.presenter

import ru.pelraro.interactor.InteractorFactory

class PopularContactsPresenterImpl(
    private val view: PopularContactsPresenter.View,
    interactorFactory: InteractorFactory
) : PopularContactsPresenter {

    private val interactor = interactorFactory.popularContactsInteractor

    init {
        interactor.contactsChannel.observeValues { view.showPopularContacts(it) }
    }

    override fun onStart() = interactor.loadContacts()
}
