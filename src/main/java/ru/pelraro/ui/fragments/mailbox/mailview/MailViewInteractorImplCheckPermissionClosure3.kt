/*
 * Checks the given permission through the mailbox access checker, then calls the granted callback.
 * If checkPermissions throws, the exception skips the callback and reaches whoever invoked this
 * function.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.impl.MailboxAccessChecker

internal class MailViewInteractorImplCheckPermissionClosure3(
    private val accessChecker: MailboxAccessChecker,
    private val permission: Permission,
    private val accessGrantedCallback: () -> Unit
) : (AccessCallBackHolder) -> Unit {
    override fun invoke(accessCallbackHolder: AccessCallBackHolder) {
        accessChecker.checkPermissions(permission)
        accessGrantedCallback()
    }
}
