/*
 * Turns a database response into its item list. An OK status yields result.items, which may itself
 * be null, and any other status yields a new empty list, so a failure looks the same as no rows.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.mailbox.cmd.ObservableFuture

class DbResultMapper<R, ID> : ObservableFuture.Mapper<AsyncDbHandler.CommonResponse<R, ID>, List<R>?> {
    override fun map(result: AsyncDbHandler.CommonResponse<R, ID>): List<R>? {
        return if (DatabaseCommandBase.statusOK(result)) result.items else ArrayList<R>()
    }
}
