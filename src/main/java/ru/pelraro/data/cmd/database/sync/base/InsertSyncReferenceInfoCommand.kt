/*
 * Command that inserts a copy of the given entity rather than the object itself; it responds with
 * that copy and the row count from the DAO's create call.
 */
package ru.pelraro.data.cmd.database.sync.base

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cache.Copyable
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import java.sql.SQLException

class InsertSyncReferenceInfoCommand<D : Copyable<D>>(
    context: Context,
    params: D,
    clazz: Class<D>
) : DatabaseCommandBase<D, D, Int>(context, clazz, params) {
    @Throws(SQLException::class)
    override fun execute3(dao: Dao<D, Int>): AsyncDbHandler.CommonResponse<D, Int> {
        val copy = params.copy()
        return AsyncDbHandler.CommonResponse(
            copy,
            dao.create(copy)
        )
    }
}
