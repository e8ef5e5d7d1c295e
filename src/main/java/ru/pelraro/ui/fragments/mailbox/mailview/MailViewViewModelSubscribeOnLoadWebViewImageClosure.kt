/*
 * Drives the view through loading an image from the web view content. A start clears the content,
 * and every later outcome first restores it with showContent before acting or reporting.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import com.fly.app.mail.R

internal object MailViewViewModelSubscribeOnLoadWebViewImageClosure : (MailViewViewModel.View, MailViewInteractor.LoadWebViewImageEvent) -> Unit {
    override fun invoke(view: MailViewViewModel.View, event: MailViewInteractor.LoadWebViewImageEvent) {
        // Load errors and permission denial further down show the same toast, and only the message
        // passed to MailViewViewModel.log.w tells them apart.
        if (event is MailViewInteractor.LoadWebViewImageEvent.LoadingError) {
            view.showContent()
            view.showToast(R.string.error_file_loading)
            MailViewViewModel.log.w("WebView image loading error")
        } else if (event is MailViewInteractor.LoadWebViewImageEvent.LoadingStarted) {
            view.clearContent()
        } else if (event is MailViewInteractor.LoadWebViewImageEvent.FileForOpeningPrepared) {
            view.showContent()
            view.showFileUri(event.uri)
            view.shareUri(event.uri, "image/*")
        } else if (event is MailViewInteractor.LoadWebViewImageEvent.FileForSharingPrepared) {
            view.showContent()
            view.showFileUri(event.uri)
            view.openUri(event.uri, "image/*")
        } else if (event is MailViewInteractor.LoadWebViewImageEvent.FileLoaded) {
            view.showContent()
            view.showFileUri(event.uri)
        } else if (event is MailViewInteractor.LoadWebViewImageEvent.PermissionDeniedError) {
            view.showContent()
            view.showToast(R.string.error_file_loading)
            MailViewViewModel.log.w("Permission denied")
        }
    }
}
