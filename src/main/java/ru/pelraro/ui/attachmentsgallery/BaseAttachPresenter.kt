/*
 * Drives the screen for one attachment by wiring the view, the interactor and analytics together.
 * onCreate first restores any saved download state. It then subscribes to the interactor's event
 * and state channels and picks a load strategy from whether the attachment is empty, the
 * connection quality and the device year class. Each strategy calls back into startIfAllowed,
 * which asks the interactor to load only if loading was not cancelled manually and the network is
 * up. A Ready state passes the result to onAttachReady, which stores the file and its length so
 * that isFileLoaded can check them for the menu and the error state.
 */
package ru.pelraro.ui.attachmentsgallery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import com.fly.app.mail.R
import java.io.File
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.AttachRequest
import ru.pelraro.data.entities.Attach
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.portal.Features
import ru.pelraro.portal.features.CloudFolderChooserFeature
import ru.pelraro.util.FacebookAge
import ru.pelraro.utils.FileUtils
import ru.pelraro.utils.StringResolver

open class BaseAttachPresenter(
        protected open val view: AttachPresenter.View,
        private val interactor: AttachInteractor,
        protected val analytics: MailAppAnalytics,
        private val mailId: String,
        private val from: String,
        attachHolder: AttachHolder,
        private val connectionStateProvider: ConnectionStateProvider,
        protected val configurationRepository: ConfigurationRepository,
        private val stringResolver: StringResolver
) : AttachPresenter {

    /**
     * Subclasses can read this but only this class writes it: onAttachReady sets it after a load
     * and restoreState sets it after recreation; it is null until one of them runs.
     */
    protected var downloadedFile: File? = null
        private set
    /**
     * Byte count from the loaded result, which isFileLoaded checks against downloadedFile; it
     * stays 0 until a result or a saved state arrives.
     */
    private var contentLength: Long = 0L
    private var loadStrategy: LoadAttachStrategy? = null
    /**
     * Once true, canAutoLoad returns false, so strategy callbacks stop starting loads; onStart
     * sets it and it is kept in the saved bundle.
     */
    private var cancelledManually: Boolean = false
    protected val attachInfo: AttachInformation = attachHolder.attach

    /**
     * Entry point for every strategy callback, so a strategy can fire at any time without
     * bypassing the cancel and connectivity checks.
     */
    private fun startIfAllowed() {
        if (canAutoLoad()) {
            loadAttach()
        }
    }

    /**
     * Включить стратегию подгрузки вложений
     */
    private fun initLoadAttachStrategy() {
        // An empty attachment is reported to analytics and gets the no-load strategy, and
        // connection quality is never checked for it.
        if (attachInfo.isEmpty()) {
            analytics.onEmptyAttachOpened(mailId, attachInfo.fullName, attachInfo.contentType)
            loadStrategy = DontLoadAttachStrategy(mailId, attachInfo) { view.showProgress() }
            return
        }
        connectionStateProvider.checkConnectionQuality(
                onGoodConnection = { createGoodSignalStrategy() },
                onPoorConnection = { createBadSignalStrategy() }
        )
    }

    private fun createGoodSignalStrategy() {
        loadStrategy = when {
            // A year class of 2012 gives the low-performance strategy and 2014 gives the
            // high-performance one; on a poor connection the low-performance strategy is always
            // used.
            FacebookAge.getYearClass() <= 2013 -> LoadOnLowPerformanceDevice(mailId, attachInfo) { startIfAllowed() }
            else -> LoadOnHighPerformanceDevice(mailId, attachInfo) { startIfAllowed() }
        }
    }

    private fun createBadSignalStrategy() {
        loadStrategy = LoadOnLowPerformanceDevice(mailId, attachInfo) { startIfAllowed() }
    }

    /**
     * The result's byte count becomes the contentLength that isFileLoaded checks later.
     */
    private fun handleLoadedResult(attach: AttachRequest.Result) {
        val file = attach.file
        onAttachReady(file, attach.bytes)
    }

    /**
     * Both channel subscriptions are set up before the load strategy exists, so events are
     * observed before any load can start.
     */
    private fun onCreateInternal() {
        interactor.getEventChannel().observeValues { event ->
            when (event) {
                is AttachInteractor.Event.ErrorNotFound -> view.showRetry()
                is AttachInteractor.Event.SavedToDownload -> view.showMessageRes(R.string.file_saved_to_downloads)
                is AttachInteractor.Event.SavedToUri -> view.showMessageRes(R.string.file_saved_successfully)
                is AttachInteractor.Event.ErrorWhileSaving -> showSaveError()
                is AttachInteractor.Event.ErrorWhileSavingToPath -> showSaveErrorMessage(event)
                is AttachInteractor.Event.SavedToPath -> showSavedToPath(event)
                is AttachInteractor.Event.ProgressUpdate -> view.updateProgress(event.progress, event.totalSize)
                is AttachInteractor.Event.Open -> openAttach(event)
                is AttachInteractor.Event.Share -> shareAttach(event)
                AttachInteractor.Event.SaveAs -> view.showNoAttaches()
                AttachInteractor.Event.NoInternetConnection -> showNoInternet()
            }
        }

        interactor.getStateChannel().observeValues { state ->
            when (state) {
                is AttachInteractor.State.Loading -> view.showEmptyState()
                is AttachInteractor.State.NeedPermission -> view.showContent()
                is AttachInteractor.State.Ready -> handleLoadedResult(state.attach)
                is AttachInteractor.State.Error -> view.showFileSaved(isFileLoaded)
                AttachInteractor.State.Empty -> view.showProgress()
            }
        }

        // If neither connection callback has assigned a strategy by this point, loadStrategy is
        // still null and the safe call skips onCreating.
        initLoadAttachStrategy()
        loadStrategy?.onCreating()
    }

    private fun showSaveErrorMessage(event: AttachInteractor.Event.ErrorWhileSavingToPath) {
        view.showMessage(stringResolver.getFormattedString(R.string.error_file_loading_with_description, event.path))
    }

    private fun restoreState(savedState: Bundle) {
        // The safe cast yields null when the key is missing or the value is not a File; the
        // missing length and flag read as 0 and false by Bundle defaults.
        downloadedFile = savedState.getSerializable(BUNDLE_ATTACH_SUCCESS_DOWNLOAD) as? File
        contentLength = savedState.getLong(BUNDLE_ATTACH_CONTENT_LENGTH)
        cancelledManually = savedState.getBoolean(BUNDLE_CANCELED_MANUALLY)
    }

    private fun showSavedToPath(event: AttachInteractor.Event.SavedToPath) {
        view.showMessage(stringResolver.getFormattedString(R.string.file_saved_in_folder, event.path))
    }

    private fun openAttach(event: AttachInteractor.Event.Open) {
        if (event.isWithChoice) {
            view.showLoadedFile(event.file)
        } else {
            view.openLoadedFile(event.file)
        }
        analytics.messageAttachAction("OpenExternal")
    }

    private fun shareAttach(event: AttachInteractor.Event.Share) {
        analytics.sharingProviderAction()
        view.showPreview(event.file)
    }

    /**
     * Only Attach instances can be saved to the cloud; a null path makes the view ask for a
     * folder, and a non-null path goes straight to the view.
     */
    private fun trySaveToCloudPath(path: String?) {
        if (attachInfo is Attach) {
            if (path != null) {
                view.showSavedFolder(path)
            } else {
                view.showFolderPath(R.string.cloud_folder_to_save)
            }
        } else {
            view.showMessageRes(R.string.save_to_cloud_unsupported_attachments_one)
        }
    }

    /**
     * Overrides should keep storing the file and length here, because isFileLoaded and the saved
     * bundle depend on both.
     */
    protected open fun onAttachReady(loadedFile: File, contentLength: Long) {
        downloadedFile = loadedFile
        this.contentLength = contentLength
        // The loaded file is passed to shareLoadedFile only when the attachments config enables
        // opening PDFs in the cloud.
        if (configurationRepository.configuration.getAttachmentsConfig().isOpeningPdfInCloudEnabled) {
            view.shareLoadedFile(loadedFile)
        }
        view.hideContent()
    }

    override fun loadAttaches() {
        interactor.cancel()
        analytics.messageAttachAction("Save")
    }

    override fun handleAttachIntent(data: Intent) {
        // A missing feature or an intent without a chosen folder gives a null path, which falls
        // back to the folder prompt in trySaveToCloudPath.
        val feature = Features.getFeature(CloudFolderChooserFeature::class.java)
        val path = feature?.getChosenFolderPath(data)
        trySaveToCloudPath(path)
    }

    override fun addAttachFromUri(uri: Uri) {
        analytics.messageAttachAction("Save")
        interactor.saveFileTo(uri)
    }

    override fun onStart() {
        cancelledManually = true
        interactor.cancel()
    }

    override fun handleSaveIntent(data: Intent) {
        if (data.getBooleanExtra("retry", false)) {
            view.hideSaveProgress()
        }
    }

    /**
     * State is restored before the subscriptions and strategy are created, so early callbacks
     * already see the restored cancel flag and downloaded file.
     */
    override fun onCreate(savedState: Bundle?) {
        if (savedState != null) {
            restoreState(savedState)
        }

        onCreateInternal()
    }

    /**
     * Uses the same three keys that restoreState reads back.
     */
    override fun onSaveState(bundle: Bundle) {
        bundle.putSerializable(BUNDLE_ATTACH_SUCCESS_DOWNLOAD, downloadedFile)
        bundle.putLong(BUNDLE_ATTACH_CONTENT_LENGTH, contentLength)
        bundle.putBoolean(BUNDLE_CANCELED_MANUALLY, cancelledManually)
    }

    override fun reloadAttaches() {
        interactor.share()
        analytics.messageAttachAction("SaveAs")
    }

    override fun openFile(path: String) {
        analytics.messageAttachAction("Save")
        interactor.saveFileTo(path)
    }

    override fun shareAll() {
        analytics.messageAttachAction("SaveToCloud")
        val feature = Features.getFeature(CloudFolderChooserFeature::class.java)
        // The chooser is shown only when the feature exists and the config flag is on; otherwise
        // the path falls back to trySaveToCloudPath with no folder.
        val saveFolderChooserEnabled = configurationRepository.configuration.getAttachmentsConfig().isSaveFolderChooserEnabled
        if (feature != null && saveFolderChooserEnabled) {
            view.showCloudFolderChooser(feature)
        } else {
            trySaveToCloudPath(null)
        }
    }

    override fun saveAll() {
        interactor.share()
        analytics.messageAttachAction("Share")
    }

    private fun loadAttach() {
        interactor.loadAttach()
    }

    /**
     * Example: a manual cancel, or no network, makes this false, and then the strategy callback
     * does nothing.
     */
    private fun canAutoLoad() = !cancelledManually && isConnected

    private val isConnected
        get() = connectionStateProvider.isConnected()

    private fun showSaveError() {
        view.showMessageRes(R.string.error_file_saving)
    }

    private fun showNoInternet() {
        view.showMessageRes(R.string.mapp_restore_inet)
    }

    private fun retryLoad() {
        loadAttach()
    }

    /**
     * False while downloadedFile is null or contentLength is 0, unless FileUtils.isCompleteFile
     * decides otherwise for those inputs.
     */
    protected val isFileLoaded: Boolean
        get() = (FileUtils.isCompleteFile(downloadedFile, contentLength))

    override fun onStop() {
        interactor.open()
    }

    override fun prepareMenu(menu: Menu) {
        view.updateMenu(menu, isFileLoaded)
    }

    override fun cancelSaving() {
        interactor.requestPermission()
    }

    override fun saveToFolder(folderPath: String) {
        trySaveToCloudPath(folderPath)
    }

    override fun onRetryClick() {
        retryLoad()
    }

    override fun isSaveAllAvailable(): Boolean {
        return interactor.isPermissionGranted()
    }

    override fun onAttachLoaded() {
        // Does nothing before onCreate has assigned a strategy.
        loadStrategy?.onVisible()
    }

    /**
     * Only Attach instances count as shareable, which matches the cloud-save check in
     * trySaveToCloudPath.
     */
    override val isShareAvailable: Boolean
        get() = attachInfo is Attach

    override fun release() {
        interactor.saveAs()
    }

    /**
     * Bundle keys shared by onSaveState and restoreState; renaming one breaks restoring state
     * saved under the old name.
     */
    companion object {
        private const val BUNDLE_ATTACH_SUCCESS_DOWNLOAD = "bundle_attach_success_download"
        private const val BUNDLE_ATTACH_CONTENT_LENGTH = "bundle_attach_content_length"
        private const val BUNDLE_CANCELED_MANUALLY = "bundle_cancelled_manually"
    }
}
