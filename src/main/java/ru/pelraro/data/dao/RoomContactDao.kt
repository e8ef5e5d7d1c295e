package ru.pelraro.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import ru.pelraro.data.entity.ContactWithIncludesEntity
import ru.pelraro.data.mapper.ContactMapper
import ru.pelraro.domain.Contact

@Dao
interface RoomContactDao : BaseDao<Any>, ContactDao {
    @Transaction
    @Query("")
    fun getAllContactsWithIncludes(): List<ContactWithIncludesEntity>

    /**
     * Each row becomes one Contact, so the result has as many entries as the query returns.
     */
    override fun getAllContacts(): List<Contact> = getAllContactsWithIncludes().map(ContactMapper::toDomainWithIncludes)

    @Transaction
    @Query("")
    fun getContactsWithIncludes(offset: Long, maxContactsCount: Long): List<ContactWithIncludesEntity>

    override fun getContacts(offset: Long, maxContactsCount: Long): List<Contact> =
        getContactsWithIncludes(offset, maxContactsCount).map(ContactMapper::toDomainWithIncludes)

    @Transaction
    @Query("")
    fun getContactsWithIncludesByEmail(email: String): List<ContactWithIncludesEntity>

    override fun getContactsByEmail(email: String): List<Contact> =
        getContactsWithIncludesByEmail(email).map(ContactMapper::toDomainWithIncludes)

    @Transaction
    @Query("")
    fun getContactsWithIncludesByServerId(serverId: String): List<ContactWithIncludesEntity>

    override fun getContactsByServerId(serverId: String): List<Contact> =
        getContactsWithIncludesByServerId(serverId).map(ContactMapper::toDomainWithIncludes)

    @Transaction
    @Query("")
    fun getSortedByLastNameAndEmailContactsWithIncludes(maxContactsCount: Long): List<ContactWithIncludesEntity>

    override fun getSortedByLastNameAndEmailContacts(maxContactsCount: Long): List<Contact> =
        getSortedByLastNameAndEmailContactsWithIncludes(maxContactsCount)
            .map(ContactMapper::toDomainWithIncludes)

    override fun getTopPriorityContacts(maxContactsCount: Long): List<Contact> =
        getTopPriorityContactsWithIncludes(maxContactsCount).map(ContactMapper::toDomainWithIncludes)

    override fun getTopPriorityContacts(account: String, maxContactsCount: Long): List<Contact> =
        getTopPriorityContactsWithIncludes(account, maxContactsCount).map(ContactMapper::toDomainWithIncludes)

    override fun insertContacts(contacts: List<Contact>) {
        // All contacts go through one list insert; with the inherited IGNORE strategy, a contact
        // whose key already exists is left unchanged rather than updated.
        insertOrReplace(contacts.map(ContactMapper::toEntity))
    }

    /**
     * Backs the getTopPriorityContacts overload without an account; the next query backs the
     * per-account one.
     */
    @Transaction
    @Query("")
    fun getTopPriorityContactsWithIncludes(maxContactsCount: Long): List<ContactWithIncludesEntity>

    @Transaction
    @Query("")
    fun getTopPriorityContactsWithIncludes(account: String, maxContactsCount: Long): List<ContactWithIncludesEntity>
}
