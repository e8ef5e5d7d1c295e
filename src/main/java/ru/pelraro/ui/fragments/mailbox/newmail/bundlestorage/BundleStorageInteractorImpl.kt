/*
 * Stores two serializable payloads under the fixed file names "attachments" and "body" in the
 * repository's mailStateStorage directory, and reads them back. Each public suspend method wraps a
 * blocking private helper in suspendCancellableCoroutine. The helper reports through a Callback,
 * which resumes the coroutine with a result or with the caught exception. Saving first makes sure
 * the directory exists, then writes one object with Java serialization and replaces any earlier
 * file of that name. A successful restore always carries LOADED state, and clean removes the
 * stored files.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "BundleStorageInteractorImpl", logLevel = Level.D)
class BundleStorageInteractorImpl(val repository: DirectoryRepository) : BundleStorageInteractor {

    private val log = Log.getLog(BundleStorageInteractorImpl::class.java)

    companion object

    /**
     * The anonymous implementations below map onCompleted to resume and onError to
     * resumeWithException on the same continuation.
     */
    interface Callback<T> {
        fun onCompleted(data: T?)
        fun onError(cause: Exception)
    }

    /**
     * Returns true only when the directory is absent and mkdirs also fails. If a plain file sits
     * at that path, this returns false, and saveToFile's isDirectory check then reports false.
     */
    private fun cannotCreateDir(dir: File): Boolean {
        return !dir.exists() && !dir.mkdirs()
    }

    /**
     * Reports through the callback. It passes null when the storage directory or the file is
     * missing and the deserialized object otherwise. A read or cast error goes to onError.
     */
    private fun loadFromFile(continuation: CancellableContinuation<in BundleLoadData>, name: String, callback: Callback<Serializable>) {
        log.d("Load from file started: $name")
        val dir = repository.mailStateStorage
        var fis: FileInputStream? = null
        // A missing directory, or a plain file at that path, means nothing was saved, so the
        // result is null rather than an error.
        if (dir.exists() && dir.isDirectory) {
            val file = File("$dir/$name")
            if (file.exists()) {
                try {
                    FileInputStream(file).also { fis = it }.use { input ->
                        ObjectInputStream(input).use {
                            // Cancellation is checked after the streams open but before reading.
                            // Because use is inline, return exits loadFromFile itself, so no
                            // callback runs and the handler below is not registered.
                            when {
                                continuation.isCancelled -> {
                                    log.d("Load from file cancelled $dir/$name")
                                    return
                                }
                                else -> {
                                    log.d("Load from file completed $dir/$name")
                                    callback.onCompleted(it.readObject() as Serializable)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    log.d("Load from file exception $dir/$name: $e}")
                    callback.onError(e)
                }
            } else {
                log.d("Load from file completed $dir/$name: file is absent")
                callback.onCompleted(null)
            }
        } else {
            log.d("Load from file completed $dir/$name: is dir exists = ${dir.exists()}")
            callback.onCompleted(null)
        }

        // fis stays null when no file was opened, and then the handler has nothing to close.
        continuation.invokeOnCancellation {
            log.d("Load from file cancellation appeared: $name")
            fis?.close()
        }
    }

    /**
     * Writes data as the only object of dir/name and truncates any earlier file. It reports false
     * when dir is not a directory or data is null, true after a write, and a stream or
     * serialization error through onError.
     */
    private fun saveToFile(continuation: CancellableContinuation<in Boolean>, dir: File, data: Serializable?, name: String, callback: Callback<Boolean>) {
        log.d("Save to file started: $name")
        var fos: FileOutputStream? = null
        // For example, saving a BundleLoadData whose data is null reports false and leaves the
        // earlier file untouched.
        if (dir.isDirectory && data != null) {
            try {
                FileOutputStream("$dir/$name").also { fos = it }.use { output ->
                    ObjectOutputStream(output).use {
                        it.writeObject(data)
                        // flush pushes buffered bytes to the file before the check, so the data is
                        // written even if the save was cancelled.
                        it.flush()
                        when {
                            continuation.isCancelled -> {
                                log.d("Save to file cancelled $dir/$name")
                                // Like the load path, this return leaves saveToFile without
                                // calling the callback or registering the handler.
                                return
                            }
                            else -> {
                                log.d("Save to file completed $dir/$name")
                                callback.onCompleted(true)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                log.d("Save to file exception $dir/$name: $e}")
                callback.onError(e)
            }
        } else {
            log.d("Save to file completed $dir/$name: is data available = ${data == null}")
            callback.onCompleted(false)
        }

        continuation.invokeOnCancellation {
            log.d("Save to file cancellation appeared: $name")
            fos?.close()
        }
    }

    /**
     * Deletes only the regular files directly inside the directory, which covers both
     * "attachments" and "body". Subdirectories stay, and a missing directory or a null listFiles
     * result does nothing.
     */
    override fun clean() {
        log.d("Check clean is possible")
        if (repository.mailStateStorage.exists()
                && repository.mailStateStorage.isDirectory) {
            log.d("Clean started")
            repository.mailStateStorage.listFiles()
                    ?.filterNot { it.isDirectory }
                    ?.forEach {
                        it.delete()
                    }
        }
    }

    /**
     * Returns false without touching files when the directory cannot be created. A write failure
     * is thrown from this call. Only bundle.data is stored; bundle.state is not written.
     */
    override suspend fun saveAttachments(bundle: BundleLoadData) = suspendCancellableCoroutine<Boolean> { continuation ->
        log.d("Save to file attachments")
        val dir = repository.mailStateStorage
        when {
            cannotCreateDir(dir) -> {
                log.d("Save to file attachments couldn't save: dir $dir is not available")
                continuation.resume(false)
            }
            else -> saveToFile(continuation, dir, bundle.data, "attachments", object : Callback<Boolean> {
                override fun onCompleted(data: Boolean?) {
                    log.d("Save to file onCompleted $data")
                    // saveToFile only ever passes true or false, so the elvis is there only to fit
                    // the nullable Callback signature.
                    continuation.resume(data ?: false)
                }

                override fun onError(cause: Exception) {
                    log.d("Save to file onError $cause")
                    continuation.resumeWithException(cause)
                }
            })
        }
    }

    /**
     * Same as saveAttachments but targets the file "body", so the two payloads never overwrite
     * each other.
     */
    override suspend fun saveBody(bundle: BundleLoadData) = suspendCancellableCoroutine<Boolean> { continuation ->
        log.d("Save to file body")
        val dir = repository.mailStateStorage
        when {
            cannotCreateDir(dir) -> {
                log.d("Save to file body couldn't save: dir $dir is not available")
                continuation.resume(false)
            }
            else ->  saveToFile(continuation, dir, bundle.data, "body", object : Callback<Boolean> {
                override fun onCompleted(data: Boolean?) {
                    log.d("Save to file onCompleted $data")
                    continuation.resume(data ?: false)
                }

                override fun onError(cause: Exception) {
                    log.d("Save to file onError $cause")
                    continuation.resumeWithException(cause)
                }
            })
        }
    }

    /**
     * Resumes with LOADED whether the file was found or absent, so callers tell the two cases
     * apart by data being null. A read failure is thrown instead.
     */
    override suspend fun restoreAttachments() = suspendCancellableCoroutine<BundleLoadData> { continuation ->
        log.d("Restore file to attachments")
        loadFromFile(continuation, "attachments", object : Callback<Serializable> {

            override fun onCompleted(data: Serializable?) {
                log.d("Restore file attachments onCompleted: ${data != null}")
                continuation.resume(BundleLoadData(LoadState.LOADED, data))
            }

            override fun onError(cause: Exception) {
                log.d("Restore file attachments onError: $cause")
                continuation.resumeWithException(cause)
            }
        })
    }

    /**
     * Counterpart of restoreAttachments that reads the file written by saveBody.
     */
    override suspend fun restoreBody() = suspendCancellableCoroutine<BundleLoadData> { continuation ->
        log.d("Restore file to body")
        loadFromFile(continuation, "body", object : Callback<Serializable> {

            override fun onCompleted(data: Serializable?) {
                log.d("Restore file body onCompleted: ${data != null}")
                continuation.resume(BundleLoadData(LoadState.LOADED, data))
            }

            override fun onError(cause: Exception) {
                log.d("Restore file body onError: $cause")
                continuation.resumeWithException(cause)
            }
        })
    }
}
