/*
 * Counts pending sync actions whose login column equals the account given as params, returning the
 * count, narrowed to Int, inside a CommonResponse.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.entities.sync.PendingSyncAction

class CountPendingSyncActionsDbCmd(context: Context, account: String) :
        DatabaseCommandBase<String, PendingSyncAction, String>(context, PendingSyncAction::class.java, account) {

    override fun execute3(dao: Dao<PendingSyncAction, String>)= AsyncDbHandler.CommonResponse<PendingSyncAction, String>(
            dao.queryBuilder()
            .where()
            .eq("login", params)
            .countOf().toInt())
}
