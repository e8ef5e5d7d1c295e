/*
 * Receives access failures and routes each one to the CompositeAccessProcessor. Four handlers
 * (auth denial, data manager not ready, folder denial, permission denial) pass through
 * getActiveProcessor and are silently dropped when the view has been collected or its activity is
 * finishing. The other three (accessibility exception, activity not resumed, unresolvable folder)
 * always reach the processor. Because the view is held weakly, the delegate can outlive it without
 * keeping it in memory.
 */
package ru.pelraro.ui.base

import java.lang.ref.WeakReference
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.AccessCallBack
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.CompositeAccessProcessor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.Permission

class ActivityAccessibilityErrorDelegate(private val accessProcessor: CompositeAccessProcessor,
                                         private val errorResolver: WeakReference<ErrorResolverView>) : AccessibilityErrorDelegate {

    override fun onAccessibilityException(callBack: AccessCallBack?) {
        accessProcessor.onAccessibilityException(callBack)
    }

    override fun onActivityNotResumed(accessCallBack: AccessCallBack?) {
        accessProcessor.onActivityNotResumed(accessCallBack)
    }

    override fun onAuthAccessDenied(accessCallBack: AccessCallBack?, mailboxProfile: MailboxProfile?) {
        getActiveProcessor()?.onAuthAccessDenied(accessCallBack, mailboxProfile)
    }

    override fun onCannotResolveFolder(accessCallBack: AccessCallBack?, id: Long) {
        accessProcessor.onCannotResolveFolder(accessCallBack, id)
    }

    override fun onDataManagerNotReady(accessCallBack: AccessCallBack?, dataManager: DataManager) {
        getActiveProcessor()?.onDataManagerNotReady(accessCallBack, dataManager)
    }

    override fun onFolderAccessDenied(accessCallBack: AccessCallBack?, mailBoxFolder: MailBoxFolder?) {
        getActiveProcessor()?.onFolderAccessDenied(accessCallBack, mailBoxFolder)
    }

    override fun onPermissionDenied(accessCallBack: AccessCallBack?, permissions: List<Permission>) {
        getActiveProcessor()?.onPermissionDenied(accessCallBack, permissions)
    }

    // The processor is only handed out while the error resolver is alive and its activity is not finishing.
    private fun getActiveProcessor(): CompositeAccessProcessor? = if (errorResolver.get()?.isActivityFinishing() == false)
        /**
         * Comparing with false makes a cleared reference, whose result is null, count as inactive
         * in the same way as a finishing activity.
         */
        accessProcessor else null
}
