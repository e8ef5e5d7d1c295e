/*
 * Contract between the presenter and the download logic. Three channels carry session-creation
 * failures, download lifecycle events and dialog view states, while cancelDownload and
 * startInstall send commands back.
 */
package ru.pelraro.dynamicfeature.installer

import com.google.android.play.core.splitinstall.SplitInstallSessionState
import ru.pelraro.march.channel.DataChannel

interface DynamicFeatureInteractor {
    sealed class CreatingSessionEvent {
        /**
         * The exception is nullable, so a failure can arrive without a cause.
         */
        data class Failed(val exception: Exception?) : CreatingSessionEvent()
    }

    sealed class DownloadingSessionEvent {
        object Installed : DownloadingSessionEvent()
        object Failed : DownloadingSessionEvent()
        data class Cancelled(val cancelledByUser: Boolean) : DownloadingSessionEvent()
        data class RequireUserConfirmation(val state: SplitInstallSessionState) : DownloadingSessionEvent()
    }

    sealed class ViewState {
        object Idle : ViewState()
        object PendingDownloading : ViewState()
        /**
         * Downloaded bytes come first and the total second; the presenter passes them to
         * updateProgress in the reverse order.
         */
        data class Downloading(val bytesDownloaded: Long, val totalBytesToDownload: Long) : ViewState()
        object Downloaded : ViewState()
        object Installing : ViewState()
    }

    val creatingEvents: DataChannel<CreatingSessionEvent>
    val downloadingEvents: DataChannel<DownloadingSessionEvent>
    val viewStates: DataChannel<ViewState>
    fun cancelDownload()
    fun startInstall()
}
