/*
 * Counts how many folder entities lie past an offset, using the same loader as the folder list. Up
 * to limit entities are loaded from position zero, the offset is subtracted and a negative result
 * is clamped to zero; an SQLException is logged and returned inside the response instead of a
 * count.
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

@LogConfig(logLevel = Level.D, logTag = "LoadEntitiesCountInFolderCommand")
class LoadEntitiesCountInFolderCommand(context: Context, params: Params) : DatabaseCommandBase<LoadEntitiesCountInFolderCommand.Params, MailEntityReference, Int>(context, MailEntityReference::class.java, params) {

    companion object {
        private val logger = Log.getLog(LoadEntitiesCountInFolderCommand::class.java)
    }

    data class Params(val account: String, val folderId: Long, val readableOnly: Boolean, val offset: Int, val limit: Int, val withAttachments: Boolean)

    override fun execute3(referenceDao: Dao<MailEntityReference, Int>): AsyncDbHandler.CommonResponse<MailEntityReference, Int> {
        return try {
            val result = LoadEntitiesInFolderFromReferencesDbAction(createDaoProvider(), context).loadEntities(params.account,
                    params.folderId, 0L, params.limit.toLong(), params.readableOnly, params.withAttachments).size
            // Example: limit 50 with 30 entities loaded and offset 40 gives -10, which is clamped
            // to 0; offset 20 gives 10.
            AsyncDbHandler.CommonResponse((result - params.offset).let { if (it < 0) 0 else it })
        } catch (ex: SQLException) {
            logger.e("Unable to load entities count in folder with params $params", ex)
            AsyncDbHandler.CommonResponse(ex)
        }
    }

}
