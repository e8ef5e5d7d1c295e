/*
 * Image presenter that asks the interactor for a bitmap of the file the base presenter has
 * downloaded. It reacts to the interactor's bitmap channel. A decoded bitmap is shown and replaces
 * the generic content view. A null result shows whether the file was saved.
 */
package ru.pelraro.ui.attachmentsgallery

import android.os.Bundle
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.utils.StringResolver

class ImageAttachPresenterImpl(
    view: ImageAttachPresenter.View,
    private val interactor: ImageAttachInteractor,
    analytics: MailAppAnalytics,
    mailId: String,
    from: String,
    attachHolder: AttachHolder,
    connectionObservable: ConnectionStateProvider,
    configurationRepository: ConfigurationRepository,
    stringResolver: StringResolver
) : BaseAttachPresenter(view, interactor, analytics, mailId, from, attachHolder, connectionObservable, configurationRepository, stringResolver), ImageAttachPresenter {
    override val view: ImageAttachPresenter.View = view

    override fun requestBitmap(imageSize: ImageSize) {
        // Does nothing until downloadedFile is set, so a request made before download finishes is
        // dropped rather than queued.
        downloadedFile?.let { interactor.loadBitmap(it, imageSize) }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Subscribes after the base setup, so bitmap results only reach the view once onCreate has
        // run.
        interactor.bitmapChannel.observeValues {
            if (it != null) {
                view.showBitmap(it)
                view.hideContent()
            } else {
                view.showFileSaveResult(isFileLoaded)
            }
        }
    }
}
