package ru.pelraro.ui.photos

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import ru.pelraro.march.channel.DataChannel

/**
 * Downloads one image for the viewer and saves or shares it; results arrive on the channels,
 * [message] carries string resource ids for the user.
 */
interface ImageViewerInteractor {
    val bitmapChannel: DataChannel<Bitmap>
    val progressChannel: DataChannel<Boolean>
    val saveAsChannel: DataChannel<File>
    val shareChannel: DataChannel<File>
    val message: DataChannel<Int>

    fun onViewReady()
    fun onShareClicked()
    fun onSaveToDownloadsClicked()
    fun onSaveAsClicked()
    fun saveToUri(uri: Uri)
    fun saveToPath(destinationPath: String)
}
