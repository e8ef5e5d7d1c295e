/*
 * Lets address book listeners go into a Bundle as Serializable arguments.
 */
package ru.pelraro.ui.addressbook

import java.io.Serializable

interface SerializableAddressBookListener : AddressBookFragmentListener, Serializable
