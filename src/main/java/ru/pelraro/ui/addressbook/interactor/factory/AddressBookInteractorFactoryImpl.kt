package ru.pelraro.ui.addressbook.interactor.factory

import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.ui.addressbook.interactor.AddressBookInteractor

/** All contacts of the address book. */
class AddressBookInteractorFactoryImpl(private val interactorFactory: InteractorFactory) : AddressBookInteractorFactory {
    override fun createInteractor(): AddressBookInteractor = interactorFactory.defaultAddressBookInteractor
}
