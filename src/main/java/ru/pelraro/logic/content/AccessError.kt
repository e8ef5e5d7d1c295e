/*
 * Models three kinds of access failure as a closed set, and handleAccessError sends each kind to
 * the matching notify callback on the holder. Because the class is sealed, the when is exhaustive,
 * so adding a subclass requires a new branch.
 */
package ru.pelraro.logic.content

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxProfile

sealed class AccessError {
    class AuthAccessDenied(val profile: MailboxProfile) : AccessError()
    class FolderAccessDenied(val folder: MailBoxFolder?) : AccessError()
    class CannotResolveFolder(val unresolvedFolderId: Long?) : AccessError()
}

/**
 * Runs on the caller's thread; no dispatcher switch happens here.
 */
fun AccessError.handleAccessError(holder: AccessCallBackHolder) {
    when (this) {
        is AccessError.AuthAccessDenied -> {
            holder.notifyAuthAccessDenied(this.profile)
        }
        is AccessError.CannotResolveFolder -> {
            // A missing (null) id is skipped; the callback is not reached then.
            this.unresolvedFolderId?.let { holder.notifyCannotResolveFolder(it) }
        }
        is AccessError.FolderAccessDenied -> {
            holder.notifyFolderAccessDenied(this.folder)
        }
    }
}
