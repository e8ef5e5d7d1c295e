/*
 * Declares how stored pending sync actions become a queue of composite actions built by a factory,
 * returned together with a count; both I/O and SQL errors may escape.
 */
package ru.pelraro.data.cmd.database.sync.base

import ru.pelraro.data.entities.sync.PendingSyncAction
import ru.pelraro.logic.cmd.sync.base.PendingAction
import ru.pelraro.logic.content.sync.SyncActionsFactory
import java.io.IOException
import java.sql.SQLException
import java.util.Queue

interface CompositeCreator {
    @Throws(IOException::class, SQLException::class)
    fun <P> createCompositeActions(
        pendingActions: List<PendingSyncAction>,
        factory: SyncActionsFactory<P>
    ): Pair<Int, Queue<PendingAction>>
}
