package ru.pelraro.ui.attachmentsgallery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import java.io.File
import ru.pelraro.portal.features.CloudFolderChooserFeature

/**
 * Presenter of one attachment page of the gallery.
 */
interface AttachPresenter {

    interface View {
        fun showProgress()
        fun showRetry()
        fun showMessageRes(messageRes: Int)
        fun showMessage(message: String)
        fun updateProgress(progress: Long, totalSize: Long)
        fun showNoAttaches()
        fun showEmptyState()
        fun showContent()
        fun hideContent()
        fun showFileSaved(isFileLoaded: Boolean)
        fun hideSaveProgress()
        fun showLoadedFile(file: File)
        fun openLoadedFile(file: File)
        fun shareLoadedFile(file: File)
        fun showPreview(file: File)
        fun showSavedFolder(path: String)
        fun showFolderPath(titleRes: Int)
        fun showCloudFolderChooser(feature: CloudFolderChooserFeature)
        fun updateMenu(menu: Menu, permissionGranted: Boolean)
    }

    val isShareAvailable: Boolean

    fun onCreate(savedState: Bundle?)
    fun onSaveState(bundle: Bundle)
    fun onStart()
    fun onStop()
    fun release()
    fun prepareMenu(menu: Menu)
    fun loadAttaches()
    fun reloadAttaches()
    fun saveAll()
    fun shareAll()
    fun isSaveAllAvailable(): Boolean
    fun cancelSaving()
    fun openFile(path: String)
    fun saveToFolder(folderPath: String)
    fun addAttachFromUri(uri: Uri)
    fun handleAttachIntent(data: Intent)
    fun handleSaveIntent(data: Intent)
    fun onRetryClick()
    fun onAttachLoaded()
}
