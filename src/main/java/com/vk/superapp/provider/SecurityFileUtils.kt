/*
 * Decides whether a file URI may be shared by checking its path against the app's private storage
 * in two passes. The first pass maps a probe file in filesDir through the FileProvider and rejects
 * paths under that provider folder; any error in this pass is ignored. The second pass
 * canonicalizes the path and rejects anything under the cache dir's parent unless it lies in the
 * TempUploads cache subfolder. An error in the second pass also rejects.
 */
package com.vk.superapp.provider

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.vk.core.apps.BuildInfo
import com.vk.log.L
import com.vk.superapp.bridges.superappAnalytics
import java.io.File

internal class SecurityFileUtils(private val context: Context) {
    companion object {
        const val TMP_FILENAME = "tmp.txt"
    }

    @SuppressLint("SdCardPath")
    fun isFileSafeToShare(original: Uri?): Boolean {
        if (original == null) {
            L.w("can't share empty uri!")
            return false
        }
        // The probe file is not read; only its provider URI path is used to locate the private
        // folder's prefix.
        runCatching {
            val protectedFile = File(context.filesDir, TMP_FILENAME)
            val uri = try {
                FileProvider.getUriForFile(
                    context,
                    BuildInfo.fileProviderAuthority.ifEmpty {
                        SakFileProvider.getAuthorities(context)
                    },
                    protectedFile
                )
            } catch (e: Exception) {
                superappAnalytics.trackExceptionOrFail(e)
                null
            }

            val protectedPath = uri?.path
            val passedPath = original.path

            if (protectedPath != null && passedPath != null) {
                // Folder of the app's private files, without the probe file name
                val protectedFolder = protectedPath.substring(0, protectedPath.length - TMP_FILENAME.length)
                if (passedPath.startsWith(protectedFolder)) {
                    L.w("can't share from private files data=$original")
                    return false
                }
            }
        }.onFailure {}

        // The result is true only when this block finishes without returning false or throwing.
        return runCatching {
            // The parent of the cache dir is normally the app's data root, so all of its private
            // storage falls under this prefix.
            val protectedRoot = getInternalCacheDir()?.parentFile
            val allowedRoot = File(context.cacheDir, SakPrivateSubdir.TEMP_UPLOADS.relativePath).apply {
                mkdirs()
            }.let { runCatching { it.canonicalFile }.getOrDefault(it) }
            // Canonicalizing the path resolves symlinks and ".." segments, so a path cannot slip
            // past the prefix checks through how it is spelled.
            val passedUri = original.path?.let { Uri.fromFile(File(it).canonicalFile) }
            val passedPath = passedUri?.path
            protectedRoot?.let { protectedRootFile ->
                if (passedPath != null) {
                    val canonicalProtected = protectedRootFile.canonicalPath
                    val canonicalAllowed = allowedRoot.canonicalPath
                    if (passedPath.startsWith(prefix = canonicalProtected)
                        && !passedPath.startsWith(canonicalAllowed)
                    ) {
                        L.w("can't share from private files data=$original")
                        return false
                    }
                } else {
                    // A URI without a path cannot be checked, so it is rejected.
                    return false
                }
            } ?: return false
        }.onFailure { L.e(it) }.isSuccess
    }

    fun getInternalCacheDir(): File? {
        return context.cacheDir
    }
}
