/*
 * Exports debug data produced by DataManager to public storage. saveLogs suspends until
 * makeDebugData answers through the nested Callback and MakeDebugDataListener. When a file is
 * ready, it uses copyToMediaStore on Q and later, or copyToLegacyStorage otherwise, and resumes
 * with whether the copy succeeded. onError resumes with false. The MediaStore path inserts a
 * pending Downloads entry built by buildContentValues, streams the file into it, and then clears
 * IS_PENDING.
 */
package ru.pelraro.ui.auth.universal.logscollector

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.logic.content.DataManager
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.FileUtils

@LogConfig(logTag = "LoginLogsInteractorImpl", logLevel = Level.D)
internal class LoginLogsInteractorImpl(
    private val dataManager: DataManager,
    private val context: Context
) : Interactor(), LoginLogsInteractor {

    private val log = Log.getLog(this::class.java)

    @RequiresApi
    private fun copyToMediaStore(debugInfo: File): Boolean {
        val contentValues = buildContentValues(debugInfo)
        // A null insert result means no entry was created, so nothing is written and false is
        // returned.
        val destinationUrl = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues) ?: return false
        val outputStream = try {
            // An exception here and a null stream both end in false.
            context.contentResolver.openOutputStream(destinationUrl, "w")
        } catch (e: Exception) {
            log.d("Can't save logs", e)
            return false
        } ?: return false
        val inputStream: FileInputStream
        try {
            inputStream = FileInputStream(debugInfo)
            inputStream.copyTo(outputStream)
        } catch (e: Exception) {
            log.d("Can't save logs", e)
            outputStream.close()
            return false
        } catch (e: Throwable) {
            outputStream.close()
            throw e
        }
        outputStream.close()
        inputStream.close()
        // Clearing IS_PENDING, which was set to 1 at insert, makes the finished entry visible to
        // other apps; it runs only after both streams are closed.
        context.contentResolver.update(destinationUrl, ContentValues().apply { put(MediaStore.DownloadColumns.IS_PENDING, 0) }, null, null)
        return true
    }

    private fun copyToLegacyStorage(debugInfo: File): Boolean {
        // The destination keeps the source file's name inside the legacy directory given by
        // DirectoryRepository.
        val logsDirectory = DirectoryRepository.from(context).legacyDirectory
        val destination = File(logsDirectory, debugInfo.name)
        return try {
            // Only IOException is mapped to false; otherwise the Boolean from copyFile is returned
            // unchanged.
            FileUtils.copyFile(debugInfo, destination)
        } catch (e: IOException) {
            log.e("Can't save logs legacy", e)
            false
        }
    }

    /**
     * The coroutine resumes only from onDebugDataReady or onError; a null call passed to handle
     * registers neither listener.
     */
    override suspend fun saveLogs(): Boolean = suspendCoroutine { cont ->
        log.d("Start saving")
        dataManager.makeDebugData(object : DataManager.Callback<DataManager.MakeDebugDataListener> {
                override fun handle(call: DataManager.Call<DataManager.MakeDebugDataListener>?) {
                    call?.call(object : DataManager.MakeDebugDataListener {
                            override fun onDebugDataReady(debugInfo: File) {
                                log.d("Debug data is ready")
                                // Newer platforms write through MediaStore, older ones copy the file directly
                                val isSaved = if (SdkUtils.isAtLeastQ()) {
                                    copyToMediaStore(debugInfo)
                                } else {
                                    copyToLegacyStorage(debugInfo)
                                }
                                // The copy runs synchronously on whatever thread delivers
                                // onDebugDataReady, before the coroutine resumes.
                                cont.resume(isSaved)
                            }

                            override fun onError() {
                                log.d("Debug data error")
                                cont.resume(false)
                            }
                        })
                }
            })
    }

    @RequiresApi
    private fun buildContentValues(debugInfo: File) = ContentValues().apply {
        put(MediaStore.DownloadColumns.DISPLAY_NAME, debugInfo.name)
        put(MediaStore.DownloadColumns.TITLE, debugInfo.name)
        put(MediaStore.DownloadColumns.SIZE, debugInfo.length())
        put(MediaStore.DownloadColumns.MIME_TYPE, "application/zip")
        put(MediaStore.DownloadColumns.IS_PENDING, 1)
    }
}
