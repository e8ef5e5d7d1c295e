/*
 * Database command that replaces the stored contact snapshot with the given list and returns that
 * same list in a CommonResponse.
 */
package ru.pelraro.addressbook.backup.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.table.TableUtils
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.db.ContactsHelper
import ru.pelraro.data.entity.SystemContactEntity

class SaveContactsToDbCommand(context: Context, contacts: List<SystemContactEntity>) : DatabaseCommandBase<List<SystemContactEntity>, SystemContactEntity, Long>(context, SystemContactEntity::class.java, contacts) {

    override fun execute3(dao: Dao<SystemContactEntity, Long>): AsyncDbHandler.CommonResponse<SystemContactEntity, Long> {
        val dao = ContactsHelper.getInstance(context).getDao(SystemContactEntity::class.java)
        // Clearing the table first means that after a run the table holds exactly the passed
        // contacts, one create call per row; an empty list leaves the table empty.
        TableUtils.clearTable(dao.connectionSource, SystemContactEntity::class.java)
        params.forEach { dao.create(it) }
        return AsyncDbHandler.CommonResponse(params)
    }

}
