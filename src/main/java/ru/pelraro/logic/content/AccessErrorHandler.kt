/*
 * Sends a thrown error to the matching callback on the holder given to the constructor, and
 * reports whether the error was one of the access failures it knows. handleError checks the
 * runtime type in branch order, and the first match wins. Each match goes to one private suspend
 * helper, which logs, calls one holder callback and then gives true whatever that callback
 * returns. Any other error, including null, gives false so the caller can deal with it some other
 * way. The auth helper also passes dataManager to its callback. The accessibility helper also
 * records an analytics event.
 */
package ru.pelraro.logic.content

import ru.pelraro.error_resolver.AccessErrorExceptionHandler
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.ActivityAccess.NotResumedException
import ru.pelraro.logic.content.AuthAccess.AuthAccessException
import ru.pelraro.logic.content.FolderAccess.FolderAccessException
import ru.pelraro.logic.content.PermissionAccess.PermissionException
import ru.pelraro.logic.content.impl.FolderResolveException
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "AccessErrorHandler", logLevel = Level.D)
class AccessErrorHandler(
    private val dataManager: DataManager,
    holder: AccessCallbackHolderWrapper,
    private val analytics: MailAppAnalytics
) : AccessErrorExceptionHandler {

    companion object {
        private val log: Log = Log.getLog(AccessErrorHandler::class.java)
    }

    /**
     * This is the holder that handleError passes to every helper. The helpers take the holder as a
     * parameter, but every call here supplies this field.
     */
    private val callbackHolder: AccessCallbackHolderWrapper = holder

    private suspend fun handleAuthException(
        holder: AccessCallbackHolderWrapper,
        e: AuthAccessException
    ) = run {
        log.e("auth access denied", e)
        holder.onAuthAccessDenied(dataManager, e).let {
            true
        }
    }

    private suspend fun handleFolderException(
        holder: AccessCallbackHolderWrapper,
        e: FolderAccessException
    ) = run {
        // This logs the default folder id from dataManager, not the folder named in the exception.
        log.e("folder access exception ${dataManager.foldersManager.defaultFolderId}")
        val inaccessibleFolder = e.inaccessibleFolder
        holder.onFolderAccessDenied(inaccessibleFolder).let {
            true
        }
    }

    private suspend fun handleNotResumedException(
        holder: AccessCallbackHolderWrapper,
        e: NotResumedException
    ) = run {
        log.e("not resumed exception ")
        holder.onActivityNotResumed().let {
            true
        }
    }

    private suspend fun handlePermissionException(
        holder: AccessCallbackHolderWrapper,
        e: PermissionException
    ) = run {
        log.e("permission access exception ")
        val permissions = e.permissions
        holder.onPermissionDenied(permissions).let {
            true
        }
    }

    private suspend fun handleFolderResolveException(
        holder: AccessCallbackHolderWrapper,
        e: FolderResolveException
    ) = run {
        log.e("folder resolve exception ")
        val unresolvedFolderId = e.getUnresolvedFolderId()
        holder.onCannotResolveFolder(unresolvedFolderId).let {
            true
        }
    }

    private suspend fun handleAccessibilityException(
        holder: AccessCallbackHolderWrapper,
        e: AccessibilityException
    ) = run {
        // The analytics event below is recorded only after onAccesibilityException finishes
        // without throwing.
        log.e("Accessibility exception: Boolean")
        holder.onAccesibilityException().let {
            analytics.accessErrorProfileNull()
            true
        }
    }

    /**
     * True means one of the branches below took the error. A null argument matches no type check,
     * so it falls to the else branch.
     */
    override suspend fun handleError(e: Throwable?): Boolean {
        return when (e) {
            is AuthAccessException -> {
                handleAuthException(callbackHolder, e)
            }
            is FolderAccessException -> {
                handleFolderException(callbackHolder, e)
            }
            is NotResumedException -> {
                handleNotResumedException(callbackHolder, e)
            }
            is PermissionException -> {
                handlePermissionException(callbackHolder, e)
            }
            is FolderResolveException ->{
                handleFolderResolveException(callbackHolder, e)
            }
            is AccessibilityException -> {
                handleAccessibilityException(callbackHolder, e)
            }
            else -> {
                false
            }
        }
    }
}
