package com.vk.superapp.browser.utils

import android.content.Context
import android.os.Environment
import android.util.Base64
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.net.URL

/** Saves a page's files into the public Downloads folder, off the main thread. */
object SuperAppDownloadUtils {

    /** Downloads [url] as [fileName]; emits (true, 100) once the whole file is written. */
    fun downloadFile(context: Context, url: String, fileName: String): Observable<Pair<Boolean, Int>> =
        Observable.fromCallable {
            URL(url).openStream().use { input -> target(fileName).outputStream().use { input.copyTo(it) } }
            true to 100
        }.subscribeOn(Schedulers.io())

    /** Writes base64 [data] (a bare payload or a "data:...;base64," URL) as [fileName]. */
    fun saveBase64(context: Context, data: String, fileName: String): Completable = Completable.fromAction {
        target(fileName).writeBytes(Base64.decode(data.substringAfter("base64,"), Base64.DEFAULT))
    }.subscribeOn(Schedulers.io())

    private fun target(fileName: String): File {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        // Names that resolve outside Downloads, such as ones containing "..", are refused.
        return File(dir, fileName).also { require(it.canonicalPath.startsWith(dir.canonicalPath + File.separator)) }
    }
}
