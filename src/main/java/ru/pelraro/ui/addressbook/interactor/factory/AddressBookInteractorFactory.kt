package ru.pelraro.ui.addressbook.interactor.factory

import ru.pelraro.ui.addressbook.interactor.AddressBookInteractor

/** Gives the address book presenter the interactor of its screen. */
interface AddressBookInteractorFactory {
    fun createInteractor(): AddressBookInteractor
}
