/*
 * Adapts an access-denied callback into a function that simply calls it.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

internal class MailViewInteractorImplCheckPermissionClosure2(
    private val accessDeniedCallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        accessDeniedCallback()
    }
}
