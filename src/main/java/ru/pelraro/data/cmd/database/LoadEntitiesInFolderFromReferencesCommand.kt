/*
 * Loads the first limit mail entities of one folder for an account through
 * LoadEntitiesInFolderFromReferencesDbAction and returns them in a CommonResponse. The
 * readableOnly and withAttachments flags are passed unchanged to that loader, and a failure comes
 * back as an SQLException inside the response rather than being thrown.
 */
package ru.pelraro.data.cmd.database

import android.content.Context

import com.j256.ormlite.dao.Dao

import java.sql.SQLException

import ru.pelraro.data.cmd.database.action.LoadEntitiesInFolderFromReferencesDbAction
import ru.pelraro.logic.content.MailEntityReference
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "LoadEntitiesInFolderFromReferencesCommand")
class LoadEntitiesInFolderFromReferencesCommand(context: Context, params: Params) : DatabaseCommandBase<LoadEntitiesInFolderFromReferencesCommand.Params, MailEntityReference, Int>(context, MailEntityReference::class.java, params) {

    companion object {
        private val logger = Log.getLog(LoadEntitiesInFolderFromReferencesCommand::class.java)
    }

    data class Params(val account: String, val folderId: Long, val readableOnly: Boolean, val limit: Int, val withAttachments: Boolean)

    override fun execute3(referenceDao: Dao<MailEntityReference, Int>): AsyncDbHandler.CommonResponse<MailEntityReference, Int> {
        return try {
            // The start position is fixed at 0 and this command takes no offset, so each call
            // reads from the top of the folder up to limit.
            LoadEntitiesInFolderFromReferencesDbAction(createDaoProvider(), context).loadEntities(params.account,
                    params.folderId, 0L, params.limit.toLong(), params.readableOnly, params.withAttachments)
                    // The loaded entities are messages and threads, not reference rows; the list
                    // rides in items through an unchecked cast, and LoadFolderContentFromReferencesCommand
                    // reads it back with filterIsInstance<MailListItem<*>>().
                    .let {
                        @Suppress("UNCHECKED_CAST")
                        AsyncDbHandler.CommonResponse<MailEntityReference, Int>(it as List<MailEntityReference>)
                    }
        } catch (ex: SQLException) {
            // The log message includes the whole Params through its data-class toString, so the
            // account, folder and flags appear in the log.
            logger.e("Unable to load entities in folder with params $params", ex)
            AsyncDbHandler.CommonResponse<MailEntityReference, Int>(ex)
        }
    }

}
