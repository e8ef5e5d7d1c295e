/*
 * Connects an image viewer screen to an interactor built from the url and image loader. The init
 * block subscribes to the interactor's channels at construction, so bitmaps, messages, progress,
 * save-as files and share files are forwarded to the view. User actions go straight through to the
 * interactor, and none of them touch the view directly.
 */
package ru.pelraro.ui.photos

import android.net.Uri
import androidx.annotation.RequiresApi
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.MailAttacheEntryLocalFile
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "ImageViewerPresenterImpl")
class ImageViewerPresenterImpl(
        url: String,
        imageLoader: ImageLoader,
        private val view: ImageViewerPresenter.View,
        private val uriProvider: ImageViewerPresenter.UriProvider,
        interactorFactory: InteractorFactory
) : ImageViewerPresenter {
    companion object {
        private val log = Log.getLog(ImageViewerPresenterImpl::class.java)
    }

    private val interactor: ImageViewerInteractor = interactorFactory.getImageViewerInteractor(url, imageLoader)

    init {
        interactor.bitmapChannel.observeValues { view.showBitmap(it) }
        interactor.message.observeValues { view.showMessage(it) }
        interactor.progressChannel.observeValues { view.showProgress(it) }
        // A save-as file is shown as an attachment only if uriProvider returns a uri for it. A
        // null uri skips it silently. Otherwise the file's length and name are paired with that
        // uri.
        interactor.saveAsChannel.observeValues {
            uriProvider.getUriForFile(it)?.also { uri->
                val attach = MailAttacheEntryLocalFile(it.length(), it.name, uri)
                log.i("Calling saveAs on view")
                view.showAttach(attach)
            }
        }
        // Share files use the same uri lookup. The log line runs first, so a null uri still logs
        // "Opening share screen" even though showImage is never called.
        interactor.shareChannel.observeValues {
            log.i("Opening share screen")
            uriProvider.getUriForFile(it)?.let { uri->
                view.showImage(uri)
            }
        }
    }

    override fun onShareClicked() {
        log.i("onShareClicked!")
        interactor.onShareClicked()
    }

    override fun onSaveToDownloadsClicked() {
        interactor.onSaveToDownloadsClicked()
    }

    override fun saveToPath(destinationPath: String) {
        interactor.saveToPath(destinationPath)
    }

    override fun onSaveAsClicked() {
        interactor.onSaveAsClicked()
    }

    @RequiresApi
    override fun saveToUri(uri: Uri) {
        interactor.saveToUri(uri)
    }

    override fun onViewReady() {
        interactor.onViewReady()
    }

}
