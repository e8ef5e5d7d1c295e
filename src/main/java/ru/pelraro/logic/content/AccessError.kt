package ru.pelraro.logic.content

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxProfile

/**
 * Each case carries what the matching holder callback needs; only the folder cases allow a null
 * value.
 */
sealed class AccessError {
    class AuthAccessDenied(val profile: MailboxProfile) : AccessError()
    class FolderAccessDenied(val folder: MailBoxFolder?) : AccessError()
    class CannotResolveFolder(val unresolvedFolderId: Long?) : AccessError()
}
