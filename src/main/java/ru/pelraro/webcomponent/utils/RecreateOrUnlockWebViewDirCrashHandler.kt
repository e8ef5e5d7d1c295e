/*
 * Wraps another WebViewCrashHandler. When the inner handler reports success with a directory
 * suffix, it first deals with that directory's lock file and then passes the suffix on. Failures
 * go straight through. A lock file that no other process holds is left in place. One that is held,
 * or that throws on locking, is deleted and created again empty.
 */
package ru.pelraro.webcomponent.utils

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileLock

class RecreateOrUnlockWebViewDirCrashHandler(
    private val context: Context,
    private val innerWebViewCrashHandler: WebViewCrashHandler
) : WebViewCrashHandler {

    override fun handleWebViewDirectoryNotSupported(onWebViewInitSuccess: (String) -> Unit, onWebViewInitFail: () -> Unit) {
        innerWebViewCrashHandler.handleWebViewDirectoryNotSupported(
            {
                unlockWebViewDir(context, it)
                onWebViewInitSuccess.invoke(it)
            },
            onWebViewInitFail
        )
    }

    /**Hack to recreate webview folder lock file*/
    @TargetApi(Build.VERSION_CODES.P)
    private fun unlockWebViewDir(context: Context, suffix: String) {
        val dataDirPath = context.dataDir.absolutePath
        // For example, the suffix main_webview_directory_1234 gives
        // dataDir/app_webview_main_webview_directory_1234/webview_data.lock.
        val lockFilePath = StringBuffer()
            .append(dataDirPath)
            .append("/")
            .append("app_webview")
            .append("_")
            .append(suffix)
            .append("/")
            .append("webview_data.lock")
            .toString()

        val lockFile = File(lockFilePath)
        if (!lockFile.exists()) {
            return
        }

        var fileLock: FileLock? = null
        try {
            // tryLock returns null when another process holds the lock. A non-null lock means the
            // file is free, so it is released at once.
            fileLock = RandomAccessFile(lockFile, "rw").channel.tryLock()
            if (fileLock != null) {
                fileLock.close()
            } else {
                val result = lockFile.delete()
                recreateLockFile(lockFile, result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed lock attempt also triggers a delete and recreate, but only if the file
            // still exists.
            val result = if (lockFile.exists()) lockFile.delete() else false
            recreateLockFile(lockFile, result)
        } finally {
            // Releasing an already released FileLock has no effect, so this is harmless after the
            // close above.
            fileLock?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun recreateLockFile(lockFile: File, result: Boolean) {
        try {
            // Recreates the file only when the delete succeeded and nothing has put the file back
            // since.
            if (result && !lockFile.exists()) {
                lockFile.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
