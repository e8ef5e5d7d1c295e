/*
 * Runs the image viewer screen. When the view is ready, it shows progress and asks the image
 * loader for a bitmap of the url. It then publishes either the bitmap or an error message through
 * data channels. The bitmap is also written to a per-account cache file on a single background
 * thread. savedFile is set only once that file exists or is saved with OK status. The share,
 * save-as, save-to-path, save-to-uri and downloads actions all read savedFile and only log and
 * return while it is null. Data manager results arrive as Call objects and become string resource
 * ids on the message channel.
 */
package ru.pelraro.ui.photos

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.StringRes
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fly.app.mail.R
import java.io.File
import java.util.concurrent.Executors
import kotlin.math.abs
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.DataManager.Call
import ru.pelraro.logic.content.DataManager.Callback
import ru.pelraro.logic.content.DataManager.MoveAttachListener
import ru.pelraro.logic.content.DataManager.OnCompleteStatusListener
import ru.pelraro.logic.content.MailAttacheEntryLocalFile
import ru.pelraro.logic.share.MailFileProvider
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.permissions.PermissionManager
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "ImageViewerInteractorImpl")
class ImageViewerInteractorImpl(
    private val accessor: InteractorAccessor,
    private val url: String,
    private val dataManager: DataManager,
    private val directoryRepository: DirectoryRepository,
    private val imageLoader: ImageLoader,
    private val permissionManager: PermissionManager
) : Interactor(), ImageViewerInteractor {
    override val bitmapChannel: DataChannel<Bitmap> = dataChannel()
    /**
     * Carries string resource ids for user messages, exposed as message.
     */
    private val messageChannel: DataChannel<Int> = dataChannel()
    override val progressChannel: DataChannel<Boolean> = dataChannel()
    override val saveAsChannel: DataChannel<File> = dataChannel()
    override val shareChannel: DataChannel<File> = dataChannel()
    /**
     * A single thread, so cache writes from repeated loads run one after another, never in
     * parallel.
     */
    private val executor = Executors.newSingleThreadExecutor()

    override val message: DataChannel<Int>
        get() = messageChannel

    @Volatile
    private var savedFile: File? = null

    private fun startDownload() {
        log.i("Start downloading image from $url")
        // Both callbacks return true, which tells Glide the result is handled, so no target
        // receives it.
        imageLoader.preloadAvatar(url, false, object : RequestListener<Bitmap> {

            override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                log.i("Resource is ready!")
                // Write the bitmap to the cache file off the calling thread
                executor.submit {
                    saveBitmapToCache(resource)
                }
                // Progress goes off and the bitmap is shown while the cache write may still be
                // running, so the file actions can briefly find savedFile null.
                progressChannel.setValue(false)
                bitmapChannel.setValue(resource)
                return true
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                log.w("Failed to preload image", e)
                progressChannel.setValue(false)
                messageChannel.setValue(R.string.error_loading_image)
                return true
            }
        })
    }

    private fun moveToDownloads(source: File) {
        // Wraps the cached file as an attach entry with a file Uri; the outcome is reported
        // through moveToDownloadsCall.
        val mailAttacheEntry = MailAttacheEntryLocalFile(source.length(), source.name, Uri.fromFile(source))
        dataManager.uploadAttach(source, mailAttacheEntry) { moveToDownloadsCall(it) }
    }

    private fun saveBitmapToCache(bitmap: Bitmap) {
        // The cache directory is chosen per account, so without a non-blank sync token nothing is
        // written and savedFile stays null, leaving every file action inert.
        val account = dataManager.lastSyncToken
        if (account.isNullOrBlank()) {
            log.w("Account is null or blank!")
            return
        }
        val directory = directoryRepository.getDirectory(account)
        val name = buildImageFileName(url)
        val file = File(directory, name)
        // Recorded only once the write has finished well, so share or save reads a complete file.
        // An existing file is reused as is, without comparing it to the new bitmap.
        if (!file.exists()) {
            log.i("Saving image into file...")
            // The save starts only after access is granted, and any status other than OK leaves
            // savedFile null.
            accessor.requestAccess {
                dataManager.saveBitmap(bitmap, Uri.fromFile(directory), name) { command ->
                    if (command.result is CommandStatus.OK<*>) {
                        savedFile = file
                    }
                }
            }
        } else {
            log.i("Image file exists already!")
            savedFile = file
        }
    }

    override fun saveToUri(uri: Uri) {
        log.i("saveTo with URI")
        val file = savedFile
        if (file == null) {
            log.w("Saved image is null!")
            return
        }
        // Describes the cached file by its provider Uri and copies it to the chosen uri, with the
        // outcome reported through saveToUriCall.
        val provider = MailFileProvider.getUri(dataManager.applicationContext, file)
        val entry = MailAttacheEntryLocalFile(file.length(), file.name, provider)
        dataManager.downloadAttachToFile(uri, file, entry) { saveToUriCall(uri, it) }
    }

    override fun saveToPath(destinationPath: String) {
        log.i("saveTo with string path")
        val file = savedFile
        if (file == null) {
            log.w("Saved image is null!")
            return
        }
        // Keeps the cached name under the chosen directory, e.g. IMG_42.jpeg lands at
        // destinationPath/IMG_42.jpeg.
        val dest = File(destinationPath, file.name)
        dataManager.moveAttach(dest, file, createMoveCallback(R.string.image_saved, R.string.image_save_error))
    }

    override fun onViewReady() {
        log.i("onViewReady")
        // Progress stays on until one of the loader callbacks in startDownload turns it off.
        progressChannel.setValue(true)
        startDownload()
    }

    override fun onShareClicked() {
        log.i("shareClicked!")
        val file = savedFile
        if (file == null) {
            log.w("Saved image is null!")
            return
        }
        shareChannel.setValue(file)
    }

    override fun onSaveToDownloadsClicked() {
        log.i("saveToDownloads!")
        val file = savedFile
        if (file == null) {
            log.w("File is null!")
            return
        }
        accessor.requestAccess {
            // On Q and newer the file goes through uploadAttach; older versions move it into the
            // legacy directory, and only once storage permission is granted.
            if (SdkUtils.isAtLeastQ()) {
                moveToDownloads(file)
            } else {
                copyToDownloadsPreQ(file)
            }
        }
    }

    override fun onSaveAsClicked() {
        log.i("saveAsClicked!")
        val file = savedFile
        if (file == null) {
            log.w("Saved image is null!")
            return
        }
        // Below Q the file is emitted only after WRITE_EXTERNAL_STORAGE is granted; on refusal
        // nothing is emitted.
        if (SdkUtils.isAtLeastQ()) {
            saveAsChannel.setValue(file)
        } else {
            withStoragePermission {
                saveAsChannel.setValue(file)
            }
        }
    }

    /**
     * Shared by saveToPath and copyToDownloadsPreQ; only the success and error message ids differ
     * between them.
     */
    private fun createMoveCallback(@StringRes successMessage: Int, @StringRes errorMessage: Int): Callback<MoveAttachListener> {
        return Callback {
            notifyMoveResult(successMessage, errorMessage, it)
        }
    }

    private fun notifyMoveResult(@StringRes successMessage: Int, @StringRes errorMessage: Int, call: Call<MoveAttachListener>?) {
        // A null call produces no message at all.
        call?.call(object : MoveAttachListener {
            override fun onAttachMoved(file: File?) {
                log.i("Image has been saved!")
                messageChannel.setValue(successMessage)
            }

            override fun onError() {
                log.w("Failed to save image!")
                messageChannel.setValue(errorMessage)
            }
        })
    }

    /**
     * The same url always maps to the same name, so reloading an image reuses the cached file;
     * e.g. a url whose hashCode is -42 becomes IMG_42.jpeg.
     */
    private fun buildImageFileName(url: String): String {
        return "IMG_" + abs(url.hashCode()) + ".jpeg"
    }

    private fun saveToUriCall(uri: Uri, call: Call<OnCompleteStatusListener>) {
        // Each outcome logs the target path and sends a saved or save-error message.
        call.call(object : OnCompleteStatusListener {
            override fun onError() {
                log.w("Failed moving image to " + uri.path)
                messageChannel.setValue(R.string.image_save_error)
            }

            override fun onSuccess() {
                log.i("Image has been moved to " + uri.path)
                messageChannel.setValue(R.string.image_saved)
            }
        })
    }

    private fun moveToDownloadsCall(call: Call<OnCompleteStatusListener>?) {
        // Here an error is reported with the generic unknown_error text rather than
        // image_save_error.
        call?.call(object : OnCompleteStatusListener {
            override fun onError() {
                log.w("Failed to save image to downloads")
                messageChannel.setValue(R.string.unknown_error)
            }

            override fun onSuccess() {
                log.i("Image has been saved to downloads")
                messageChannel.setValue(R.string.image_saved_to_downloads)
            }
        })
    }

    private fun copyToDownloadsPreQ(source: File) {
        // This runs inside the access request already taken in onSaveToDownloadsClicked and adds
        // the runtime storage permission on top.
        withStoragePermission {
            log.i("Permission granted!")
            val directory = directoryRepository.legacyDirectory
            val dest = File(directory, source.name)
            dataManager.moveAttach(dest, source, createMoveCallback(R.string.image_saved_to_downloads, R.string.image_save_error))
        }
    }

    private fun withStoragePermission(action: () -> Unit) {
        // Only the granted branch is handled, so if the permission is refused the action never
        // runs and no message is shown.
        permissionManager.request(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onGranted {
                action.invoke()
            }
        }
    }

    companion object {
        private val log = Log.getLog(ImageViewerInteractorImpl::class.java)
    }
}
