/*
 * Database command that loads every stored SystemContactEntity row with one queryForAll call,
 * through a DAO obtained from ContactsHelper, and wraps the list in a CommonResponse; it takes no
 * parameters, hence Void and null.
 */
package ru.pelraro.addressbook.backup.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.db.ContactsHelper
import ru.pelraro.data.entity.SystemContactEntity

class GetContactsFromDbCommand(context: Context) : DatabaseCommandBase<Void, SystemContactEntity, Long>(context, SystemContactEntity::class.java, null) {

    override fun execute3(dao: Dao<SystemContactEntity, Long>): AsyncDbHandler.CommonResponse<SystemContactEntity, Long> {
        val dao = ContactsHelper.getInstance(context).getDao(SystemContactEntity::class.java)
        return AsyncDbHandler.CommonResponse(dao.queryForAll())
    }

}
