/*
 * Downloads a message's attachments and reports every stage as an event on a shared event flow.
 * saveAttaches runs under the access invoker and starts the download through the data manager,
 * passing both a progress listener and a completion callback. It then publishes a loading-started
 * event that carries the cancel handle and the total size. When files arrive, the requested result
 * type decides which share, open, message or loaded event follows. The listener's completed and
 * error callbacks both publish an error event.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import android.net.Uri

import java.io.File

import ru.pelraro.data.cmd.AttachRequest
import ru.pelraro.data.cmd.server.AttachesDownloadCmd
import ru.pelraro.data.entities.Attach
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.mailbox.cmd.ProgressListener
import ru.pelraro.march.viewmodel.MutableEventFlow

internal class AttachSavingController(
    private val savingAttachesEvent: MutableEventFlow<MailViewInteractor.SavingAttachEvent>,
    private val dataManager: DataManager,
    private val accessor: InteractorAccessInvoker
) {
    /**
     * Takes whichever value the map's iteration yields first. On an empty map this throws
     * NoSuchElementException, so callers need at least one file.
     */
    private fun firstFile(filesMap: Map<String, File>): File {
        return filesMap.values.iterator().next()
    }

    private fun MailViewInteractor.AttachLoadingResultType.dispatchResult(
            destination: Uri?, data: Map<String, File>, mimeType: String?) {
        // Turns the loaded files into the one event this result type calls for. The multiple-files
        // case uses only the destination and sends nothing when the destination is null.
        when (this) {
            MailViewInteractor.AttachLoadingResultType.SHOW_MESSAGE_FOR_MULTIPLE_FILES -> {
                if (destination != null) {
                    savingAttachesEvent.value = MailViewInteractor.SavingAttachEvent.MessageInfoPrepared(destination)
                }
            }
            MailViewInteractor.AttachLoadingResultType.SHARE_ONE_FILE ->
                savingAttachesEvent.value = MailViewInteractor.SavingAttachEvent.FileForSharingPrepared(firstFile(data), mimeType)
            MailViewInteractor.AttachLoadingResultType.SHARE_ALL_FILES ->
                savingAttachesEvent.value = MailViewInteractor.SavingAttachEvent.AllFilesForSharingPrepared(data.values.toList())
            MailViewInteractor.AttachLoadingResultType.OPEN_ONE_FILE ->
                savingAttachesEvent.value = MailViewInteractor.SavingAttachEvent.FileForOpeningPrepared(firstFile(data), mimeType)
            MailViewInteractor.AttachLoadingResultType.NONE ->
                savingAttachesEvent.value = MailViewInteractor.SavingAttachEvent.Loaded()
        }
    }

    fun saveAttaches(attaches: Collection<AttachInformation>, msgId: String,
        from: String, destination: Uri?, mimeType: String?,
                     resultHandlingType: MailViewInteractor.AttachLoadingResultType) {
        accessor.requestAccess {
            // Each non-null progress value becomes a loading-state event, and null values are
            // dropped.
            val progressListener = ProgressListener<AttachesDownloadCmd.ProgressHolder> { arg ->
                if (arg != null) {
                    savingAttachesEvent.value =
                            MailViewInteractor.SavingAttachEvent.LoadingStateChanged(arg)
                }
            }
            val cancelable = dataManager.downloadAttaches(attaches, from, msgId, destination, progressListener
            ) { future ->
                future?.call(object : DataManager.LoadAttachListener {
                    override fun onAttachesLoaded(attaches: Map<String, AttachRequest.Result>) {
                        // Keeps the keys and replaces each request result with its file, so that
                        // dispatchResult works only with plain files.
                        val resultingMap = attaches.mapValues { it.value.getFile() }
                        resultHandlingType.dispatchResult(destination, resultingMap, mimeType)
                    }

                    override fun onAttachesCompleted() {
                        savingAttachesEvent.value = MailViewInteractor.SavingAttachEvent.Error()
                    }

                    override fun onError() {
                        savingAttachesEvent.value = MailViewInteractor.SavingAttachEvent.Error()
                    }

                })
            }
            // Published once downloadAttaches has returned its cancel handle, so observers can
            // cancel the download. The total from calcTotalAttachesSize is narrowed with toInt.
            savingAttachesEvent.value = MailViewInteractor.SavingAttachEvent.LoadingStarted(cancelable,
                Attach.calcTotalAttachesSize(attaches).toInt())
        }
    }
}
