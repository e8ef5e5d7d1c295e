package com.vk.common.serialize

import android.content.Context
import android.os.Parcel
import com.vk.core.serialize.Serializer
import com.vk.core.util.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps single StreamParcelable values under string keys: in memory, and in files under the
 * cache directory once init has been given a context.
 */
object SerializerCache {

    @JvmStatic
    @Volatile
    var operationSchedulerProvider: () -> Scheduler = IoSchedulerProvider

    @Volatile
    private var dir: File? = null

    private val memory = ConcurrentHashMap<String, Serializer.StreamParcelable>()

    @JvmStatic
    fun init(context: Context) {
        dir = File(context.cacheDir, "serializer_cache").apply { mkdirs() }
    }

    private fun file(key: String): File? = dir?.let { File(it, key) }

    @JvmStatic
    fun setSingle(key: String, value: Serializer.StreamParcelable) {
        memory[key] = value
        val file = file(key) ?: return
        Observable.fromCallable {
            val parcel = Parcel.obtain()
            try {
                parcel.writeParcelable(value, 0)
                file.writeBytes(parcel.marshall())
            } finally {
                parcel.recycle()
            }
        }.subscribeOn(operationSchedulerProvider()).subscribe({}, {})
    }

    /** The stored value, or an empty Optional when there is none or it cannot be read. */
    @JvmStatic
    fun <T : Serializer.StreamParcelable> getSingleOpt(key: String): Observable<Optional<T>> =
        Observable.fromCallable {
            @Suppress("UNCHECKED_CAST")
            val value = (memory[key] as? T) ?: readFile<T>(key)?.also { memory[key] = it }
            Optional.of(value)
        }.subscribeOn(operationSchedulerProvider())

    private fun <T : Serializer.StreamParcelable> readFile(key: String): T? {
        val file = file(key)?.takeIf { it.exists() } ?: return null
        val parcel = Parcel.obtain()
        return try {
            val bytes = file.readBytes()
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            parcel.readParcelable(SerializerCache::class.java.classLoader)
        } catch (e: Exception) {
            null
        } finally {
            parcel.recycle()
        }
    }

    @JvmStatic
    fun clear(key: String) {
        memory.remove(key)
        file(key)?.delete()
    }
}
