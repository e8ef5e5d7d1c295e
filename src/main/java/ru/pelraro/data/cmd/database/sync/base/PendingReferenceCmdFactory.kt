/*
 * Static builders for the pending-reference commands, callable from Java through JvmStatic; both
 * return the commands typed as their DatabaseCommandBase supertype.
 */
package ru.pelraro.data.cmd.database.sync.base

import android.content.Context
import ru.pelraro.data.cache.Copyable
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.sync.PendingSyncAction

class PendingReferenceCmdFactory {
    companion object {
        @JvmStatic
        fun <D> createDeleteCommand(context: Context, pendingSyncActions: Set<PendingSyncAction>, clazz: Class<D>, columnId: String) : DatabaseCommandBase<Set<PendingSyncAction>, D, Int> {
            return DeleteSyncReferenceInfoCommand(context, pendingSyncActions, clazz, columnId)
        }

        @JvmStatic
        fun <D : Copyable<D>> createInsertCommand(context: Context, params: D) : DatabaseCommandBase<D, D, Int> {
            // The entity class is the runtime class of params, so passing a subclass instance
            // yields a command for that subclass rather than the declared type.
            return InsertSyncReferenceInfoCommand(context, params, params.javaClass)
        }
    }
}
