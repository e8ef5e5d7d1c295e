/*
 * Completion listener for saving a file to Downloads. It logs the result, then posts
 * SavedToDownload on success or ErrorWhileSaving on failure to the interactor's event channel.
 */
package ru.pelraro.ui.attachmentsgallery

import java.io.File
import ru.pelraro.logic.content.DataManager

class BaseAttachInteractorSaveFileToDownloadsClosure1x1x1(private val interactor: BaseAttachInteractor,
                              private val file: File) : DataManager.OnCompleteStatusListener {
    override fun onError() {
        interactor.logger.info("Error when tried to save file ${file.name} to Downloads")
        // This is the same error event the Uri save posts.
        interactor.getEventChannel().setValue(AttachInteractor.Event.ErrorWhileSaving)
    }

    override fun onSuccess() {
        interactor.logger.info("File ${file.name} saved to Downloads")
        interactor.getEventChannel().setValue(AttachInteractor.Event.SavedToDownload)
    }
}
