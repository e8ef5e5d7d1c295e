package ru.pelraro.ui.addressbook.interactor.factory

import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.ui.addressbook.interactor.AddressBookInteractor

/** The contacts that have a phone, to pick a phone from. */
class SelectPhoneInteractorFactoryImpl(private val interactorFactory: InteractorFactory) : AddressBookInteractorFactory {
    override fun createInteractor(): AddressBookInteractor = interactorFactory.addressBookInteractor
}
