/*
 * Presenter contract for image attachments, adding bitmap display and bitmap requests.
 */
package ru.pelraro.ui.attachmentsgallery

interface ImageAttachPresenter : AttachPresenter {
    interface View : AttachPresenter.View {
        fun showFileSaveResult(isFileSaved: Boolean)
        fun showBitmap(bitmapInfo: BitmapInfo)
    }

    fun requestBitmap(imageSize: ImageSize)
}
