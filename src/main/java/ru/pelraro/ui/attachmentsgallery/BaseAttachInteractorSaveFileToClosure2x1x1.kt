/*
 * Completion listener for writing a file to a Uri. It logs the outcome with the file name and the
 * Uri, then posts SavedToUri or ErrorWhileSaving to the interactor's event channel.
 */
package ru.pelraro.ui.attachmentsgallery

import android.net.Uri
import java.io.File
import ru.pelraro.logic.content.DataManager

class BaseAttachInteractorSaveFileToClosure2x1x1(private val interactor: BaseAttachInteractor,
                        private val file: File,
                        private val uri: Uri) : DataManager.OnCompleteStatusListener{
    override fun onError() {
        interactor.logger.info("Error when tried to save file ${file.name} to uri $uri")
        // Neither event carries the Uri or the file path.
        interactor.getEventChannel().setValue(AttachInteractor.Event.ErrorWhileSaving)
    }

    override fun onSuccess() {
        interactor.logger.info("File ${file.name} saved to uri $uri")
        interactor.getEventChannel().setValue(AttachInteractor.Event.SavedToUri)
    }
}
