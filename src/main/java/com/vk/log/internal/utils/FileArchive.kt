package com.vk.log.internal.utils

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Packs log files into one zip archive. */
object FileArchive {

    /** Told where the archive was written and whether that worked. */
    interface Callback {
        fun onCompleted(path: String, isSuccess: Boolean)
    }

    fun archive(files: List<File>, output: File, callback: Callback?) {
        val ok = try {
            output.parentFile?.mkdirs()
            ZipOutputStream(output.outputStream().buffered()).use { zip ->
                files.filter { it.isFile }.forEach { file ->
                    zip.putNextEntry(ZipEntry(file.name))
                    file.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
            true
        } catch (e: Exception) {
            false
        }
        callback?.onCompleted(output.absolutePath, ok)
    }
}
