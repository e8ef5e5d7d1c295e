/*
 * Listener for moving an attachment into a destination. Each outcome is logged with the names
 * involved and turned into exactly one event on the interactor's event channel.
 */
package ru.pelraro.ui.attachmentsgallery

import java.io.File
import ru.pelraro.logic.content.DataManager

class BaseAttachInteractorSaveFileToClosure1x1x1(private val interactor: BaseAttachInteractor,
                         private val dest: File,
                         private val source: File) : DataManager.MoveAttachListener {

    override fun onAttachMoved(to: File) {
        interactor.logger.info("File ${to.name} saved to path ${dest.absolutePath}")
        // Success reports the path passed back in to, rather than dest's path.
        interactor.getEventChannel().setValue(AttachInteractor.Event.SavedToPath(to.absolutePath))
    }

    override fun onError() {
        interactor.logger.info("Error when tried to save file ${source.name} to path ${dest.absolutePath}")
        // Failure reports dest's path, because onError receives no resulting file.
        interactor.getEventChannel().setValue(AttachInteractor.Event.ErrorWhileSavingToPath(dest.absolutePath))
    }
}
