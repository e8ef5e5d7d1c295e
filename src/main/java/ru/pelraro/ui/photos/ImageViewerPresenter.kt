/*
 * Declares the image viewer's user actions and the View they drive with messages, progress,
 * attaches, images and bitmaps. It also declares a provider that maps a file to a Uri.
 */
package ru.pelraro.ui.photos

import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.StringRes
import java.io.File
import ru.pelraro.logic.content.MailAttacheEntry

interface ImageViewerPresenter {
    fun saveToUri(uri: Uri)
    fun saveToPath(destinationPath: String)
    fun onViewReady()
    fun onShareClicked()
    fun onSaveToDownloadsClicked()
    fun onSaveAsClicked()

    interface View {
        fun showMessage(@StringRes msg: Int)
        fun showAttach(attach: MailAttacheEntry)
        fun showProgress(show: Boolean)
        fun showImage(imageUri: Uri)
        fun showBitmap(bitmap: Bitmap)
    }

    interface UriProvider{
        /**
         * The nullable result lets an implementation report a file it cannot map.
         */
        fun getUriForFile(file: File): Uri?
    }
}
