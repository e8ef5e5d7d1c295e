/*
 * Manages one mail attachment from download to use: it checks permission and connectivity,
 * downloads through DataManager, reports progress and state to observers, and then opens, shares
 * or saves the file. Every public action pushes values into a state channel (Loading, Ready,
 * Error, NeedPermission, Empty) and an event channel (progress, open, share, errors). loadAttach
 * is the usual entry point. startLoading asks interactorAccessor for access before calling
 * downloadAttaches, and the download ends in the LoadAttachListener callbacks, which store the
 * result in loadedResult. All file actions go through performWithLoadedFile, so they act only on a
 * complete download with storage permission.
 */
package ru.pelraro.ui.attachmentsgallery

import android.net.Uri
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.data.cmd.AttachRequest
import ru.pelraro.data.cmd.server.AttachesDownloadCmd
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.Permission
import ru.pelraro.mailbox.cmd.Cancelable
import ru.pelraro.mailbox.cmd.ProgressListener
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.permissions.PermissionManager
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.util.log.Logger
import ru.pelraro.utils.FileUtils
import ru.pelraro.utils.NetworkUtils

/**
 * The download callback passes this instance into the call it receives, which is how the
 * LoadAttachListener overrides below get control back.
 */
open class BaseAttachInteractor(protected val dataManager: DataManager,
                                private val permissionManager: PermissionManager,
                                private val attach: AttachInformation,
                                private val from: String,
                                private val mailId: String,
                                private val directoryRepository: DirectoryRepository,
                                private val imageLoaderRepository: ImageLoaderRepository,
                                logger: Logger,
                                private val interactorAccessor: InteractorAccessor) :
        Interactor(),
        AttachInteractor,
        DataManager.LoadAttachListener {

    internal val logger = logger.createLogger("BaseAttachInteractor")
    private val stateChannel: DataChannel<AttachInteractor.State> = stateChannel<AttachInteractor.State>()

    private val eventChannel: DataChannel<AttachInteractor.Event> = dataChannel()

    /**
     * Set only in onAttachesLoaded, after the completeness check, and never cleared, so a finished
     * download stays usable after cancel().
     */
    private var loadedResult: AttachRequest.Result? = null
    /**
     * A non-null value means a download is running; isLoading() and the progress filter both
     * depend on it.
     */
    private var loadingCancelable: Cancelable? = null
    /**
     * True while an access request is pending, so repeated startLoading calls reset the state but
     * do not send a second request.
     */
    private var loadingStarted = false

    override fun getEventChannel(): DataChannel<AttachInteractor.Event> = eventChannel

    override fun getStateChannel(): DataChannel<AttachInteractor.State> = stateChannel

    /**
     * A null result counts as not loaded; otherwise the file on disk is checked against the
     * recorded byte count.
     */
    private fun isAttachLoaded(): Boolean =
            loadedResult?.let { result -> FileUtils.isCompleteFile(result.file, result.bytes) }
                    ?: false

    /**
     * Nulling the handle also stops forwarding progress, because the progress listener checks
     * isLoading().
     */
    private fun cancelLoading() {
        loadingCancelable?.cancel()
        loadingCancelable = null
    }

    private fun clearImageCacheOnLowMemory() {
        // With a 0.9 threshold and a 512 MB heap ceiling, the image memory cache is cleared once
        // more than about 460.8 MB is in use.
        if (isMemoryUsageAbove(0.9)) {
            imageLoaderRepository.clearMemory2()
        }
    }

    private fun isMemoryUsageAbove(thresholdInPercent: Double): Boolean {
        val maxMemory = Runtime.getRuntime().maxMemory().toDouble()
        // Used memory is the heap the runtime has allocated minus its free part. It is compared
        // against maxMemory, the most the heap may grow to.
        val usedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
        return usedMemory > (maxMemory * thresholdInPercent)
    }

    private fun startLoading() {
        // Any running download is cancelled first, so progress from an old request cannot mix with
        // the new one, which starts at 0 of the content length.
        cancelLoading()
        logger.info("Start loading attachment: name=${attach.getFullName()}, contentLength=${attach.getContentLength()}")
        getStateChannel().setValue(AttachInteractor.State.Loading)
        getEventChannel().setValue(AttachInteractor.Event.ProgressUpdate(0, attach.getContentLength()))
        if (!loadingStarted) {
            setLoadingAttachCancelable(from, mailId)
        }
    }

    private fun setLoadingAttachCancelable(from: String, mailId: String) {
        loadingStarted = true
        // Each of the three callbacks clears loadingStarted first, so a later startLoading can
        // request access again. The first two report failure through onError, and the third starts
        // the download.
        interactorAccessor.requestAccess(
                {
                    loadingStarted = false
                    onError()
                    true
                },
                {
                    loadingStarted = false
                    onError()
                },
                {
                    loadingStarted = false
                    cancelLoading()
                    // Only this one attachment is requested. The returned Cancelable becomes the
                    // marker that a download is in progress.
                    loadingCancelable = dataManager.downloadAttaches(
                            mutableListOf(attach), from, mailId, null,
                            ProgressListener<AttachesDownloadCmd.ProgressHolder> { holder ->
                                if (isLoading()) {
                                    getEventChannel().setValue(AttachInteractor.Event.ProgressUpdate(holder.progress, holder.total))
                                }
                            }, { call -> call?.call(this@BaseAttachInteractor) })
                })
    }

    private fun isLoading() = loadingCancelable != null

    private fun openInternal(withChoice: Boolean = false) {
        performWithLoadedFile { file ->
            logger.info("Open file ${attach.getFullName()} with choice: $withChoice")
            getEventChannel().setValue(AttachInteractor.Event.Open(file, withChoice))
        }
    }

    /**
     * The attachment's full name is passed through FileUtils.normalizeFileName and placed inside
     * the given directory.
     */
    private fun resolveTargetFile(directory: File, attach: AttachInformation) =
            File(directory, FileUtils.normalizeFileName(attach.getFullName()))

    private fun hasInternetConnection(): Boolean =
            NetworkUtils.isNetworkAvailable(dataManager.getApplicationContext())

    private fun performWithLoadedFile(action: ((File) -> Unit)) {
        val file = loadedResult?.file
        // Permission is checked first, so a missing permission gives NeedPermission even when the
        // file is loaded. A missing or incomplete file gives Error plus ErrorWhileSaving.
        when {
            !isPermissionGranted() -> getStateChannel().setValue(AttachInteractor.State.NeedPermission)
            file != null && isAttachLoaded() -> action(file)
            else -> {
                getStateChannel().setValue(AttachInteractor.State.Error)
                getEventChannel().setValue(AttachInteractor.Event.ErrorWhileSaving)
            }
        }
    }

    override fun saveAs() {
        performWithLoadedFile { file ->
            logger.info("Save file as ${attach.getFullName()}")
            getEventChannel().setValue(AttachInteractor.Event.SaveAs)
        }
    }

    override fun share() {
        performWithLoadedFile { file ->
            logger.info("Share file ${attach.getFullName()}")
            getEventChannel().setValue(AttachInteractor.Event.Share(file))
        }
    }

    override fun requestPermission() {
        // When the SDK does not need storage permission, the download starts at once and no
        // permission request is made.
        if (SdkUtils.isStoragePermissionUnneeded()) {
            logger.info("Start loading attachment")
            startLoading()
            return
        }
        // Both the rationale handler and the never-ask-again handler get this holder, which starts
        // at false.
        val showRationale = AtomicReference<Boolean?>(false)
        logger.info("Permission was requested")
        permissionManager.request(arrayOf(Permission.WRITE_EXTERNAL_STORAGE.getName())) {
            onGranted {
                logger.info("Permission is granted")
                startLoading()
            }
            onDenied {
                logger.info("Permission is denied")
                getStateChannel().setValue(AttachInteractor.State.NeedPermission)
            }
            onShowRationale(BaseAttachInteractorRequestPermissionClosure1x3(showRationale))
            onNeverAskAgain(BaseAttachInteractorRequestPermissionClosure1x4(this@BaseAttachInteractor, showRationale))
        }
    }

    override fun isPermissionGranted() =
            permissionManager.hasPermissions(*arrayOf(Permission.WRITE_EXTERNAL_STORAGE.getName()))

    override fun open() {
        openInternal()
    }

    override fun openWithChoice() {
        openInternal(withChoice = true)
    }

    /**
     * After cancelling, an earlier complete download restores Ready; without one the state becomes
     * Error.
     */
    override fun cancel() {
        logger.info("Cancel loading attachment")
        cancelLoading()
        val result = loadedResult
        if (result != null && isAttachLoaded()) {
            getStateChannel().setValue(AttachInteractor.State.Ready(result))
        } else {
            getStateChannel().setValue(AttachInteractor.State.Error)
        }
    }

    override fun saveFileToDownloads() {
        performWithLoadedFile { file ->
            if (SdkUtils.supportsMediaStoreDownloads()) {
                dataManager.uploadAttach(file, attach) { call ->
                    call.call(BaseAttachInteractorSaveFileToDownloadsClosure1x1x1(this, file))
                }
            } else {
                saveFileTo(directoryRepository.downloadsDirectory.absolutePath)
            }
        }
    }

    override fun loadAttach() {
        val result = loadedResult
        // The order matters. For example, with no network but a complete earlier result, the
        // second branch reports Ready before connectivity is checked. A download already in
        // progress is only logged, not restarted.
        when {
            attach.isEmpty -> {
                logger.info("Try download empty attach: name=${attach.getFullName()}, contentLength=${attach.getContentLength()}")
                getStateChannel().setValue(AttachInteractor.State.Empty)
            }
            result != null && isAttachLoaded() -> {
                logger.info("Attachment is already loaded: name=${attach.getFullName()}")
                getStateChannel().setValue(AttachInteractor.State.Ready(result))
            }
            !hasInternetConnection() -> {
                logger.info("Have no internet connection")
                getStateChannel().setValue(AttachInteractor.State.Error)
                getEventChannel().setValue(AttachInteractor.Event.NoInternetConnection)
            }
            isLoading() ->
                logger.info("Already loading attach: name=${attach.getFullName()}")
            isPermissionGranted() ->
                startLoading()
            else -> {
                logger.info("Try loading attach ${attach.getFullName()}, but need permission")
                getStateChannel().setValue(AttachInteractor.State.NeedPermission)
            }
        }
    }

    /**
     * This callback means the download finished without finding the attachment, which is reported
     * as Error plus ErrorNotFound.
     */
    override fun onAttachesCompleted() {
        cancelLoading()

        logger.info("Attachment wasn't found on the device")
        getStateChannel().setValue(AttachInteractor.State.Error)
        getEventChannel().setValue(AttachInteractor.Event.ErrorNotFound)
    }

    override fun onError() {
        cancelLoading()

        logger.info("Error while loading attachment")
        getStateChannel().setValue(AttachInteractor.State.Error)
    }

    override fun onAttachesLoaded(attaches: MutableMap<String, AttachRequest.Result>?) {
        cancelLoading()

        // The result is looked up by the attachment's URI. A null map, a missing key or an
        // incomplete file all give Error, and NoInternetConnection is added when the device is
        // offline.
        val result = attaches?.get(attach.getUri())
        if (result == null || !FileUtils.isCompleteFile(result.file, result.bytes)) {
            logger.info("Attachment is loaded successfully, but attaches == null")

            getStateChannel().setValue(AttachInteractor.State.Error)
            if (!hasInternetConnection()) {
                getEventChannel().setValue(AttachInteractor.Event.NoInternetConnection)
            }
            return
        }
        logger.info("Attachment is loaded successfully")

        // The result is stored before Ready is published, so actions triggered by observers of
        // Ready find the file. The image cache is then cleared if the heap is above 90%.
        loadedResult = result
        getStateChannel().setValue(AttachInteractor.State.Ready(result))
        clearImageCacheOnLowMemory()
    }

    /**
     * The loaded file is written to the given content URI by downloadAttachToFile, and the outcome
     * goes to the closure built with the file and the URI.
     */
    override fun saveFileTo(uri: Uri) {
        performWithLoadedFile { file ->
            dataManager.downloadAttachToFile(uri, file, attach) { call ->
                call.call(BaseAttachInteractorSaveFileToClosure2x1x1(this, file, uri))
            }
        }
    }

    override fun saveFileTo(path: String) {
        performWithLoadedFile { file ->
            val targetFile = resolveTargetFile(File(path), attach)
            dataManager.moveAttach(targetFile, file) { call ->
                call.call(BaseAttachInteractorSaveFileToClosure1x1x1(this, targetFile, file))
            }
        }
    }

    companion object

}
