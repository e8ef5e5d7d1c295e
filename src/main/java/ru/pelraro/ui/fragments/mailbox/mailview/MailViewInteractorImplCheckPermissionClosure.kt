/*
 * Calls the cancel callback, if one was given, and always returns true.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

internal class MailViewInteractorImplCheckPermissionClosure(
    private val accessCancelledCallback: (() -> Unit)?
) : () -> Boolean {
    override fun invoke(): Boolean {
        accessCancelledCallback?.invoke()
        return true
    }
}
