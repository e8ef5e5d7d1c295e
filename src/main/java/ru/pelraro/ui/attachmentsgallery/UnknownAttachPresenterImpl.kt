/*
 * Presents an attachment of unrecognized type and reports its cloud show, open, download and share
 * actions to analytics with the downloaded file's extension and the attach size. Safety is
 * recomputed from the current configuration each time isAttachSafe is read, so both
 * showSafetyState and onAttachLoaded use the settings as they are at that moment.
 */
package ru.pelraro.ui.attachmentsgallery

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.kaspersky.SafeAttachmentsDelegate
import ru.pelraro.utils.StringResolver

class UnknownAttachPresenterImpl(
    override val view: UnknownAttachPresenter.View,
    private val interactor: AttachInteractor,
    analytics: MailAppAnalytics,
    mailId: String,
    from: String,
    private val folderId: Long,
    attachHolder: AttachHolder,
    connectionObservable: ConnectionStateProvider,
    configurationRepository: ConfigurationRepository,
    stringResolver: StringResolver
) : BaseAttachPresenter(view, interactor, analytics, mailId, from, attachHolder, connectionObservable, configurationRepository, stringResolver), UnknownAttachPresenter {

    // True when the attach is checked as safe, its folder isn't excluded and the safety plate is enabled
    private val isAttachSafe: Boolean
        get() {
            // This is evaluated on every access. For example, if folderId is in the excluded list,
            // the result is false even when the delegate judges the attach safe.
            val configuration = configurationRepository.configuration.kasperskyConfig
            val attachSafetyPlate: Configuration.AttachSafetyPlate = configuration.attachSafetyPlate
            val kasperskyRestrictedFolders: List<Long> = configuration.safeAttachPlateExcludeFolders
            return SafeAttachmentsDelegate().isSafe(attachInfo) && !kasperskyRestrictedFolders.contains(folderId) && attachSafetyPlate != Configuration.AttachSafetyPlate.NONE
        }

    override fun openCloudAttach() {
        // Runs the base presenter's stop handling before logging the open event.
        super.onStop()
        analytics.onCloudAttachFileOpenClicked(fileExtensionOrEmpty, attachInfo.fileSizeInBytes)
    }

    override fun downloadCloudAttach(attachFilePath: String) {
        view.showDownloadPath(attachFilePath)
        analytics.onCloudAttachFileDownloadClicked(fileExtensionOrEmpty, attachInfo.fileSizeInBytes)
    }

    override fun showSafetyState() {
        if (isAttachSafe) {
            view.showSafeAttach()
        } else {
            view.showUnsafeWarning()
        }
    }

    override fun shareAll() {
        super.shareAll()
        // Sharing is logged with the same analytics event as downloadCloudAttach, and only after
        // the base share has run.
        analytics.onCloudAttachFileDownloadClicked(fileExtensionOrEmpty, attachInfo.fileSizeInBytes)
    }

    override fun onAttachLoaded() {
        super.onAttachLoaded()
        if (isAttachSafe) {
            // The plate-shown event is sent only for safe attaches, with fixed screen and status
            // labels. An unsafe attach sends nothing here.
            analytics.attachStatusPlateShowed("attach_screen", "healthy")
        }
    }

    /**
     * Falls back to an empty string while no file has been downloaded, so analytics calls made
     * before the download send an empty extension.
     */
    private val fileExtensionOrEmpty: String
        get() = downloadedFile?.extension ?: ""

    override fun showCloudAttach() {
        analytics.onShowCloudAttachFile(fileExtensionOrEmpty, attachInfo.fileSizeInBytes)
    }

    override fun clickStatusPlate() {
        // The click is always reported as healthy, whatever isAttachSafe currently returns.
        analytics.attachStatusPlateClicked("attach_screen", "healthy")
    }

    companion object
}
