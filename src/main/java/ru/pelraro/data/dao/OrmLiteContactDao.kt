/*
 * OrmLite implementation of ContactDao over the contact table. Each query is built with OrmLite's
 * query builder or a field-equality lookup, and any failure is logged and turned into an empty
 * list, so callers see an error the same way as no matches. Inserts run as one batch of
 * create-or-update calls.
 */
package ru.pelraro.data.dao

import com.j256.ormlite.dao.BaseDaoImpl
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTableConfig
import java.sql.SQLException
import java.util.concurrent.Callable
import ru.pelraro.domain.Contact
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "OrmLiteContactDao", logLevel = Level.V)
class OrmLiteContactDao : BaseDaoImpl<Contact, Long>, ContactDao {
    constructor(dataClass: Class<Contact>): super(dataClass)

    constructor(connectionSource: ConnectionSource, dataClass: Class<Contact>):
            super(connectionSource, dataClass)

    constructor(connectionSource: ConnectionSource, tableConfig: DatabaseTableConfig<Contact>):
            super(connectionSource, tableConfig)

    override fun getAllContacts(): List<Contact> {
        try {
            return queryForAll()
        } catch (e: SQLException) {
            LOG.e("error retrieving contacts", e)

            return emptyList()
        }
    }

    override fun getContacts(offset: Long, maxContactsCount: Long): List<Contact> {
        try {
            // Limit and offset apply with no ordering clause; for example, offset 20 and max 10
            // return at most 10 rows after skipping the first 20 the query yields.
            return queryBuilder().limit(maxContactsCount).offset(offset).query()
        } catch (e: SQLException) {
            LOG.e("error retrieving contacts", e)
            return emptyList()
        }
    }

    override fun getContactsByEmail(email: String): List<Contact> =
        try {
            // Matches the email column exactly; this and the other Exception catches also absorb
            // failures that are not SQLException.
            queryForEq("email", email)
        } catch (exception: Exception) {
            LOG.e("error retrieving contacts", exception)

            emptyList()
        }

    override fun getContactsByServerId(serverId: String): List<Contact> =
        try {
            queryForEq("server_id", serverId)
        } catch (exception: Exception) {
            LOG.e("error retrieving contacts", exception)

            emptyList()
        }

    override fun getSortedByLastNameAndEmailContacts(maxContactsCount: Long): List<Contact> {
        try {
            // NOCASE makes sorting ignore ASCII case, so "adams" sorts before "Baker"; email only
            // breaks ties between equal last names.
            val orderByQuery = "lastname COLLATE NOCASE, email COLLATE NOCASE"
            return queryBuilder()
                .limit(maxContactsCount)
                .orderByRaw(orderByQuery)
                .query()
        } catch (e: SQLException) {
            LOG.e("error retrieving contacts", e)

            return emptyList()
        }
    }

    override fun getTopPriorityContacts(account: String, maxContactsCount: Long): List<Contact> =
        try {
            // Priority is sorted descending: among rows with priorities 5, 9 and 1, a max of 2
            // yields 9 then 5, limited to rows of the given account.
            queryBuilder()
                .orderBy("priority", false)
                .limit(maxContactsCount)
                .where().eq("account", account)
                .query()
        } catch (exception: Exception) {
            LOG.e("error retrieving contacts", exception)

            emptyList()
        }

    override fun insertContacts(contacts: List<Contact>) {
        try {
            // All createOrUpdate calls go through one callBatchTasks call; each contact is
            // inserted if new or updated by its id, and an SQLException is logged, not rethrown.
            callBatchTasks(Callable {
                contacts.forEach { createOrUpdate(it) }
            })
        } catch (exception: SQLException) {
            LOG.e("error insert contacts", exception)
        }
    }

    override fun getTopPriorityContacts(maxContactsCount: Long): List<Contact> =
        try {
            queryBuilder()
                .orderBy("priority", false)
                .limit(maxContactsCount).query()
        } catch (exception: Exception) {
            LOG.e("error retrieving contacts", exception)

            emptyList()
        }

    companion object {
        private val LOG: Log = Log.getLog(OrmLiteContactDao::class.java)
    }
}
