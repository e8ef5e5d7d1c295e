/*
 * Reacts to a folder access check result. Only a denied result hides loading, and a granted one
 * changes nothing here.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

internal object MailViewViewModelSubscribeOnFolderAccessCheckEventsClosure : (MailViewViewModel.View, MailViewInteractor.FolderAccessCheckResult) -> Unit {
    override fun invoke(view: MailViewViewModel.View, event: MailViewInteractor.FolderAccessCheckResult) {
        if (!event.hasAccess) {
            view.hideLoading()
        }
    }
}
