/*
 * Returns the Downloads location as a Uri: the MediaStore Downloads collection on Android Q and
 * later, and otherwise a file Uri for the directory from DirectoryRepository.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import kotlin.jvm.JvmStatic
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.util.DirectoryRepository

object DestinationToDownloads {
    @JvmStatic
    fun resolveDownloadsUri(context: Context): Uri = if (SdkUtils.isAtLeastQ()) {
        MediaStore.Downloads.EXTERNAL_CONTENT_URI
    } else {
        Uri.fromFile(DirectoryRepository.from(context).downloadsDirectory)
    }
}
