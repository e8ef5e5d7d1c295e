/*
 * Attachment interactor that decodes an image file and publishes the result on a channel.
 */
package ru.pelraro.ui.attachmentsgallery

import java.io.File
import ru.pelraro.march.channel.DataChannel

interface ImageAttachInteractor : AttachInteractor {
    fun loadBitmap(file: File, requiredSize: ImageSize)
    val bitmapChannel : DataChannel<BitmapInfo?>
}
