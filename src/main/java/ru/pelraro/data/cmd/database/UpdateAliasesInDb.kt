/*
 * Replaces the stored aliases of one login, with debug logging at each stage. Every Alias row
 * whose account equals the login is deleted, then each given alias is inserted. The returned count
 * is the size of the input list, not a value read back from the database.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.data.entities.Alias
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "UpdateAliasesInDb")
class UpdateAliasesInDb(context: Context, data: Params) : DatabaseCommandBase<UpdateAliasesInDb.Params, Alias, Long>(context, Alias::class.java, data) {

    companion object {
        private val log = Log.getLog(UpdateAliasesInDb::class.java)
    }

    data class Params(val login: String, val aliasesForProfile: List<Alias>)

    override fun execute3(dao: Dao<Alias, Long>): CommonResponse<Alias, Long> {
        val inputAliases = params.aliasesForProfile
        log.d("Trying to update aliases for ${params.login}, input data: ${inputAliases.toTypedArray().contentToString()}")

        val deleteBuilder = dao.deleteBuilder()
        /**
         * Deleting before inserting means an empty list leaves the account with no aliases at all.
         */
        deleteBuilder.where().eq("account", params.login)
        log.d("Deleted ${deleteBuilder.delete()} rows, inserting new ones...")

        for (alias in inputAliases) {
            dao.create(alias)
            log.d("Inserted alias: ${alias.alias}")
        }

        log.d("All aliases have been successfully inserted")

        return CommonResponse(inputAliases.size)
    }
}
