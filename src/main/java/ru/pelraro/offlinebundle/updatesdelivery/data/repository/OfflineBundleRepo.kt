/*
 * Downloads a file from the CDN and streams it into downloadPath/fileName in 4096-byte chunks on
 * the IO dispatcher.
 */
package ru.pelraro.offlinebundle.updatesdelivery.data.repository

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import ru.pelraro.offlinebundle.updatesdelivery.data.network.CDN

class OfflineBundleRepo(private val cdn: CDN) {

    suspend fun downloadBundle(url: String, downloadPath: String, fileName: String) {
        val file = File(downloadPath + "/" + fileName)
        val buffer = ByteArray(4096)

        val responseBody: ResponseBody = cdn.downloadFile(url)
        withContext(Dispatchers.IO) {
            // Creates any missing parent directories so FileOutputStream can open the file; an
            // existing file at that path is overwritten.
            file.parentFile?.mkdirs()
            responseBody.byteStream().use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    var read = inputStream.read(buffer)
                    while (read != -1) {
                        // Writes only the bytes just read, since the last chunk may be partial: a
                        // 10000-byte body arrives as 4096, 4096 and 1808 bytes.
                        outputStream.write(buffer, 0, read)
                        read = inputStream.read(buffer)
                    }
                }
            }
        }
    }
}
