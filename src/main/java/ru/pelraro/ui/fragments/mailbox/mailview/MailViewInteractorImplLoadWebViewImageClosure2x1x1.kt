/*
 * Listens for a web view image being saved and reports the outcome to the interactor as a
 * LoadWebViewImageEvent tagged with the source url. The type given at construction decides which
 * success event is posted: sharing and opening each get their own prepared-file event, and NONE
 * gets a plain FileLoaded. Any failure posts LoadingError with the url.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import android.net.Uri
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.LoadWebViewImageEvent.FileForOpeningPrepared
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.LoadWebViewImageEvent.FileForSharingPrepared
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.LoadWebViewImageEvent.FileLoaded
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.LoadWebViewImageEvent.LoadingError
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.WebViewImageLoadingResultType
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.WebViewImageLoadingResultType.NONE
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.WebViewImageLoadingResultType.OPEN
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.WebViewImageLoadingResultType.SHARE

class MailViewInteractorImplLoadWebViewImageClosure2x1x1(
    private val type: WebViewImageLoadingResultType,
    private val interactor: MailViewInteractorImpl,
    private val url: String
) : DataManager.SaveWebViewImageListener {
    override fun onImageSaved(uri: Uri) {
        // For example, type OPEN with a saved uri posts FileForOpeningPrepared(uri, url); a type
        // outside these three posts nothing.
        when(type) {
            SHARE -> interactor.loadWebViewImageEvents().value = FileForSharingPrepared(uri, url)
            OPEN -> interactor.loadWebViewImageEvents().value = FileForOpeningPrepared(uri, url)
            NONE -> interactor.loadWebViewImageEvents().value = FileLoaded(uri, url)
            else -> {}
        }
    }

    override fun onError() {
        interactor.loadWebViewImageEvents().value = LoadingError(url)
    }
}
