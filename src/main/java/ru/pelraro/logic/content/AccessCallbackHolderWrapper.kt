package ru.pelraro.logic.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelraro.data.entities.MailBoxFolder

/**
 * Forwards access failures to the holder, switching to the main dispatcher first so the holder's
 * callbacks always run on the main thread whatever thread the caller suspends from.
 */
class AccessCallbackHolderWrapper(val holder: AccessCallBackHolder) {

    suspend fun onPermissionDenied(permissions: List<Permission>?) = withContext(Dispatchers.Main) {
        holder.onPermissionDenied(permissions)
    }

    suspend fun onAuthAccessDenied(dataManager: DataManager, e: AuthAccess.AuthAccessException) = withContext(Dispatchers.Main) {
        val login = e.login
        // Without a login the active profile is reported; otherwise the profile of that login.
        val profile = if (login == null) dataManager.mailboxContext.profile else {
            // As in SimpleAccessor: when the active account is the one denied, the mailbox
            // context is notified before the holder is told.
            val activeProfile = dataManager.mailboxContext.profile
            if (activeProfile != null && activeProfile.login == login) {
                dataManager.mailboxContext.notifyAuthAccessDenied()
                activeProfile
            } else {
                // May yield null when no stored profile has this login; the holder receives
                // that null.
                dataManager.findProfileByLogin(login)
            }
        }
        holder.onAuthAccessDenied(profile)
    }

    suspend fun onFolderAccessDenied(folder: MailBoxFolder?) = withContext(Dispatchers.Main) {
        holder.onFolderAccessDenied(folder)
    }

    suspend fun onAccesibilityException() = withContext(Dispatchers.Main) {
        holder.onAccessibilityError()
    }

    suspend fun onActivityNotResumed() = withContext(Dispatchers.Main) {
        holder.onNotResumed()
    }

    suspend fun onCannotResolveFolder(unresolvedFolderId: Long) = withContext(Dispatchers.Main) {
        holder.onFolderUnresolved(unresolvedFolderId)
    }

}
