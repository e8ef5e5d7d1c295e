package ru.pelraro.ui.attachmentsgallery

import android.net.Uri
import java.io.File
import ru.pelraro.data.cmd.AttachRequest
import ru.pelraro.march.channel.DataChannel

/**
 * Loads, opens, shares and saves one attachment; progress and outcomes arrive on the event channel,
 * the load state on the state channel.
 */
interface AttachInteractor {

    fun getEventChannel(): DataChannel<Event>

    fun getStateChannel(): DataChannel<State>

    fun loadAttach()

    fun cancel()

    fun open()

    fun openWithChoice()

    fun share()

    fun saveAs()

    fun saveFileToDownloads()

    fun saveFileTo(uri: Uri)

    fun saveFileTo(path: String)

    fun requestPermission()

    fun isPermissionGranted(): Boolean

    sealed class State {
        object Loading : State()
        object NeedPermission : State()
        object Error : State()
        object Empty : State()
        class Ready(val attach: AttachRequest.Result) : State()
    }

    sealed class Event {
        object ErrorNotFound : Event()
        object SavedToDownload : Event()
        object SavedToUri : Event()
        object ErrorWhileSaving : Event()
        object SaveAs : Event()
        object NoInternetConnection : Event()
        class ErrorWhileSavingToPath(val path: String) : Event()
        class SavedToPath(val path: String) : Event()
        class ProgressUpdate(val progress: Long, val totalSize: Long) : Event()
        class Open(val file: File, val isWithChoice: Boolean) : Event()
        class Share(val file: File) : Event()
    }
}
