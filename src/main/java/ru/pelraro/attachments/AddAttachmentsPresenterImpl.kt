/*
 * Routes screen inputs to two interactors and shows the lists they publish. Local paths go to the
 * attachments interactor and a cloud tag goes to the cloud interactor. An intent is parsed here
 * and its entries are shown directly, without either channel.
 */
package ru.pelraro.attachments

import android.content.Intent
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.share.IntentProcessor

class AddAttachmentsPresenterImpl(private val view: AddAttachmentsPresenter.View,
                                  interactorFactory: InteractorFactory,
                                  private val intentProcessor: IntentProcessor
) : AddAttachmentsPresenter {
    private val attachmentsInteractor = interactorFactory.getAddAttachmentsInteractor()
    private val cloudInteractor = interactorFactory.getCloudAttachmentsInteractor()

    /**
     * Observers are registered at construction, so values published after this point reach the
     * view, and both channels feed the same view method.
     */
    init {
        attachmentsInteractor.getAttachmentsChannel().observeValues {
            view.showAttachments(it)
        }

        cloudInteractor.getAttachmentsChannel().observeValues {
            view.showAttachments(it)
        }
    }

    override fun handleIntent(data: Intent) {
        val attachEntries = intentProcessor.process(data)?.attachments
        // A null result from process or an empty attachment list shows nothing.
        if (!attachEntries.isNullOrEmpty()) {
            view.showAttachments(attachEntries)
        }
    }

    override fun onFilesSelected(files: List<String>) {
        attachmentsInteractor.attachFiles(files)
    }

    override fun onFilesReceived(files: List<String>) {
        attachmentsInteractor.attachFiles(files)
    }

    override fun loadCloudAttachments(tag: String?) {
        cloudInteractor.loadAttachments(tag)
    }
}
