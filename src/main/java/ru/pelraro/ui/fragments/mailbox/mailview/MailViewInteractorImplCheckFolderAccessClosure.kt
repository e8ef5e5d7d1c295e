/*
 * Runs a folder access check as a callback that takes an AccessCallBackHolder: it sets the action
 * builder to skip the authorized access check, adds a check for the given folder, then runs the
 * checks. Only a failure, signalled by AccessibilityException, posts a negative
 * FolderAccessCheckResult to the interactor; a passing check posts nothing.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.ActionBuilder
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.FolderAccessCheckResult

internal class MailViewInteractorImplCheckFolderAccessClosure(
    private val actionBuilder: ActionBuilder<*>,
    private val interactor: MailViewInteractorImpl,
    private val folderId: Long
) : (AccessCallBackHolder) -> Unit {
    override fun invoke(accessCallbackHolder: AccessCallBackHolder) {
        try {
            actionBuilder.withoutAuthorizedAccessCheck()
            actionBuilder.withFolderAccessCheck(folderId)
            actionBuilder.performChecks()
        } catch (exception: AccessibilityException) {
            interactor.folderAccessCheckResults().value = FolderAccessCheckResult(false)
        }
    }
}
