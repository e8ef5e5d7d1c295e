/*
 * Forwards every AccessibilityErrorDelegate callback to a wrapped delegate and makes sure each
 * call runs on the Android main thread. Each override hands runOnUiThread a lambda whose receiver
 * is the wrapped delegate. runOnUiThread either runs that lambda in place or blocks the caller
 * until the Main dispatcher has run it. Because of this, callers on any thread return only after
 * the wrapped handler has finished.
 */
package ru.pelraro.logic.content

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxProfile

class AccessibilityErrorDelegateWrapper(private val wrapped: AccessibilityErrorDelegate) : AccessibilityErrorDelegate {
    /**
     * runBlocking parks the calling thread until the action finishes on Main; on the main
     * thread itself the action runs directly.
     */
    private fun runOnUiThread(action: AccessibilityErrorDelegate.() -> Unit) =
        if (Looper.myLooper() == Looper.getMainLooper()) action(wrapped) else runBlocking {
            withContext(Dispatchers.Main) {
                action(wrapped)
            }
        }

    /**
     * Inside the lambda, the unqualified call resolves to the innermost receiver, which is the
     * wrapped delegate, not to this override, so the call does not recurse.
     */
    override fun onAccessibilityException(accessCallBack: AccessCallBack?) = runOnUiThread { onAccessibilityException(accessCallBack) }

    override fun onActivityNotResumed(accessCallBack: AccessCallBack?) = runOnUiThread { onActivityNotResumed(accessCallBack) }

    override fun onAuthAccessDenied(callback: AccessCallBack?, profile: MailboxProfile?) = runOnUiThread { onAuthAccessDenied(callback, profile) }

    override fun onCannotResolveFolder(accessCallBack: AccessCallBack?, unresolvedFolderId: Long) = runOnUiThread { onCannotResolveFolder(accessCallBack, unresolvedFolderId) }

    override fun onDataManagerNotReady(accessCallBack: AccessCallBack?, dataManager: DataManager?) = runOnUiThread { onDataManagerNotReady(accessCallBack, dataManager) }

    override fun onFolderAccessDenied(callback: AccessCallBack?, folder: MailBoxFolder?) = runOnUiThread { onFolderAccessDenied(callback, folder) }

    override fun onPermissionDenied(accessCallBack: AccessCallBack?, permissions: List<Permission>?) = runOnUiThread { onPermissionDenied(accessCallBack, permissions) }
}
