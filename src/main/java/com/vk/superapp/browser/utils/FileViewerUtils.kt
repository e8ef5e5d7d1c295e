/*
 * Opens a file named by a URL, saving it to the public Downloads folder first if needed. The last
 * path segment of the URL becomes the file name. Storage permissions are requested, and only once
 * they are granted does DownloadAndViewAction run. It reuses a file that already exists, downloads
 * a valid URL, or otherwise treats the string as base64 data to save. On success it opens the file
 * through a FileProvider URI with ACTION_VIEW, and it logs any error.
 */
package com.vk.superapp.browser.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import com.vk.core.apps.BuildInfo
import com.vk.core.extensions.startActivityWithNewTaskFlag
import com.vk.permission.PermissionHelper
import com.vk.superapp.browser.R
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.core.Observable
import java.io.File

@Suppress("TooGenericExceptionCaught")
internal object FileViewerUtils {
    /**
     * Возвращает mimeType для данного файла
     */
    fun getMimeType(url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return if (extension != null) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        } else {
            null
        }
    }

    fun openOrDownload(context: Context, url: String) {
        val uri = Uri.parse(url)
        val segment = uri.lastPathSegment
        // A missing or blank segment ends here silently, before any permission request.
        if (segment.isNullOrBlank()) return
        val fileName = segment // Last path segment of the url

        val permissions = PermissionHelper.storagePermissions
        PermissionHelper.checkAndRequestPermissionsWithCallback(
                context = context,
                permissions = permissions,
                rationaleId = R.string.vk_permissions_storage,
                resultDialogSubTitle = R.string.vk_permissions_storage,
                permissionedAction = DownloadAndViewAction(context, fileName, url)
        )
    }

    internal class DownloadAndViewAction(
            private val context: Context,
            private val fileName: String,
            private val url: String
    ) : () -> Unit {

        override fun invoke() = downloadAndView()

        fun downloadAndView() {
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val file = File(downloadsDir, fileName)
            // Canonical paths must place the file strictly below Downloads. The separator suffix
            // means a sibling such as Download2 does not match, and a name resolving through ".."
            // is rejected.
            if (!isInsideDirectory(downloadsDir, file)) return
            val fileUri = FileProvider.getUriForFile(context, BuildInfo.fileProviderAuthority, file)

            // Every branch yields an Observable of (success, progress) pairs, and each emission
            // goes to handleResult.
            when {
                // An existing file is not fetched again; it is reported as finished with (true,
                // 100).
                file.exists() -> Observable.just(true to 100)
                URLUtil.isValidUrl(url) -> SuperAppDownloadUtils.downloadFile(context, url, fileName)
                else -> {
                    // Anything that is not a valid URL is handed to saveBase64, and the same
                    // success pair is emitted once that completes.
                    SuperAppDownloadUtils.saveBase64(context, url, fileName)
                            .andThen(Observable.just(true to 100))
                }
            }.subscribe({ handleResult(context, fileUri, url, it) }, { handleError(it) })
        }

        companion object {

            private fun isInsideDirectory(directory: File, file: File): Boolean {
                val basePath = directory.canonicalPath
                val filePath = file.canonicalPath
                return filePath.startsWith(basePath + File.separator)
            }

            private fun handleResult(context: Context, fileUri: Uri, url: String, it: Pair<*, *>) {
                // Only the success flag is read; the progress value is ignored, and pairs with
                // false open nothing.
                if (it.first as Boolean) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        // The read grant lets the viewing app open the FileProvider URI.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        setDataAndType(fileUri, getMimeType(url))
                    }
                    // If no app can handle the intent, nothing is started and no error is
                    // reported.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivityWithNewTaskFlag(intent)
                    }
                }
            }

            private fun handleError(it: Throwable) {
                WebLogger.e(it)
            }
        }
    }
}
