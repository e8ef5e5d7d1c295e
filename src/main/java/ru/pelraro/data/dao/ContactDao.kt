/*
 * Contact queries and a batch insert that both a Room and an OrmLite implementation provide, plus
 * a factory that picks one from the address book configuration, so callers get plain Contact lists
 * either way.
 */
package ru.pelraro.data.dao

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.db.ContactsHelper
import ru.pelraro.data.db.ContactsRoomDb
import ru.pelraro.domain.AddressBookConfig
import ru.pelraro.domain.Contact

interface ContactDao {

    fun getAllContacts(): List<Contact>

    fun getContacts(offset: Long, maxContactsCount: Long): List<Contact>

    fun getContactsByEmail(email: String): List<Contact>

    fun getContactsByServerId(serverId: String): List<Contact>

    fun getSortedByLastNameAndEmailContacts(maxContactsCount: Long): List<Contact>

    fun getTopPriorityContacts(maxContactsCount: Long): List<Contact>

    fun getTopPriorityContacts(account: String, maxContactsCount: Long): List<Contact>

    fun insertContacts(contacts: List<Contact>)

    object Factory {
        fun create(context: Context, config: AddressBookConfig): ContactDao {
            // Room is chosen only when the configured ORM is ROOM and the migration flag is set;
            // any other combination falls back to OrmLite.
            return if (config.contactsOrm == AddressBookConfig.ContactsOrm.ROOM && config.isMigrateToRoomCompleted) {
                ContactsRoomDb.getInstance(context).getRoomContactDao()
            } else {
                // The cast requires the OrmLite DAO registered for Contact to implement
                // ContactDao, otherwise it throws ClassCastException.
                ContactsHelper.getInstance(context).getDao<Dao<Contact, *>, Contact>(Contact::class.java) as ContactDao
            }
        }
    }
}
