/*
 * Declares how a PendingAccessChecker is built for a mailbox context and a folder resolver.
 */
package ru.pelraro.logic.folders

import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.PendingAccessChecker

interface AccessCheckerFactory {
    fun createAccessChecker(mailboxContext: MailboxContext, folderResolver: PendingAccessChecker.FolderResolver): PendingAccessChecker
}
