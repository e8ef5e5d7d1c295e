/*
 * Builds each PendingAccessChecker from the caller's mailbox context and folder resolver, plus the
 * context and DataManager captured at construction.
 */
package ru.pelraro.logic.folders

import android.content.Context
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.PendingAccessChecker

class AccessCheckerFactoryImpl constructor(context: Context, private val dataManager: DataManager) : AccessCheckerFactory {

    private val appContext = context

    /**
     * Returns a new checker on every call, and nothing is cached between calls.
     */
    override fun createAccessChecker(mailboxContext: MailboxContext, folderResolver: PendingAccessChecker.FolderResolver): PendingAccessChecker {
        return PendingAccessChecker(appContext, mailboxContext, dataManager, folderResolver)
    }

}
