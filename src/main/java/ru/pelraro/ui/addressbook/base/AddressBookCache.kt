package ru.pelraro.ui.addressbook.base

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic
import ru.pelraro.domain.Contact
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

/**
 * Cache for all contacts in the address book.
 */
@LogConfig(logLevel = Level.V, logTag = "AddressBookCache")
object AddressBookCache {

    private val log = Log.getLog(AddressBookCache::class.java)

    internal var contacts: MutableList<Contact> = CopyOnWriteArrayList<Contact>()

    private val lock = Any()

    @JvmStatic
    fun removeContactsByAccount(account: String) {
        // Filtering builds a new list, then the shared list is cleared and refilled under the
        // lock.
        val newList = contacts.filter { it.account != account }
        replaceContacts(newList)
    }

    val allContacts: Collection<Contact>
        get() = contacts

    /**
     * Size is checked outside the lock and checked again inside it before the crop
     * runs.
     */
    fun trimToLimit() {
        if (contacts.size > 100) {
            synchronized(lock) {
                // Keeps only the first 100 contacts
                if (contacts.size > 100) contacts.subList(100, contacts.size).clear()
            }
            log.v("cropAddressBookCache()")
        }
    }

    /**
     * Clear and addAll run under one lock, but readers of allContacts can still see the empty list
     * between them.
     */
    fun replaceContacts(contacts: Collection<Contact>) {
        synchronized(lock) {
            this.contacts.clear()
            this.contacts.addAll(contacts)
        }
    }
}
