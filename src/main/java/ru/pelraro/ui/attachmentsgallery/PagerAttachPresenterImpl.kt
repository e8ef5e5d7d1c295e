/*
 * Connects the attachment pager view to its interactor. onCreated subscribes to message states and
 * events, then starts loading. Share and save clicks each store a one-shot callback and ask the
 * interactor to save the attachments. An AttachesDownloaded event hides progress, runs that
 * callback and clears it, so the single callback field is the only state the save path and the
 * event handler share.
 */
package ru.pelraro.ui.attachmentsgallery

import android.net.Uri
import com.fly.app.mail.R
import ru.pelraro.data.cmd.AttachRequest
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.utils.StringResolver
import ru.pelraro.utils.UriUtils

class PagerAttachPresenterImpl
constructor(
    private val view: PagerAttachPresenter.View
    , interactorFactory: InteractorFactory
    , mailId: String
    , private val stringResolver: StringResolver
) : PagerAttachPresenter {

    // The interactor is bound to the constructor's mailId, while each save call still passes its
    // own mailId and sender.
    private val interactor = interactorFactory.getPagerAttachmentInteractor(mailId)
    // Invoked once with the results of the pending download, then cleared
    private var callback: ((Map<String, AttachRequest.Result>) -> Unit)? = null

    private fun startSaving(
        attaches: Collection<AttachInformation>
        , destination: String?
        , mailId: String , from: String
        , callback: ((Map<String, AttachRequest.Result>) -> Unit)
    ){
        // Only one pending callback is held, so starting a second save before the first result
        // arrives replaces the first handler, which then never runs.
        this.callback = callback
        interactor.saveAllAttaches(attaches, destination, mailId, from)
    }

    override fun onCreated() {
        interactor.messageStates.observeValues {
            when (it) {
                is PagerAttachmentInteractor.MessageState.Ok -> {
                    view.showMessageContent(it.messageContent)
                }
                is PagerAttachmentInteractor.MessageState.Error -> {
                    view.showEmptyState()
                }
            }
        }
        interactor.events.observeValues {
            when (it) {
                is PagerAttachmentInteractor.Event.LoadingAttaches -> view.showProgress(it.progress, it.totalSize, it.attachName)
                is PagerAttachmentInteractor.Event.AttachesDownloaded -> {
                    view.hideProgress()
                    callback?.invoke(it.attaches)
                    // Clearing the callback means a later AttachesDownloaded with no save pending
                    // only hides progress.
                    callback = null
                }
                is PagerAttachmentInteractor.Event.ErrorNotFound -> {
                    // The error branches leave the callback set, so it stays until the next
                    // download result or release.
                    view.hideProgress()
                    view.showErrorMessage(R.string.error_attach_not_found)
                }
                is PagerAttachmentInteractor.Event.Error -> {
                    view.hideProgress()
                    view.showErrorMessage(R.string.error_loading_all_files)
                }

            }
        }
        // Loading starts only after both observers are registered.
        interactor.startLoading()
    }
    
    override fun release() {
        // A save finishing after tear-down has nobody to report to.
        callback = null
    }

    override fun onShareAllClick(
        allAttaches: Collection<AttachInformation>
        , mailId: String , from: String
    ) {
        // Sharing passes a null destination, and only the file of each result is handed to the
        // view.
        val path = null
        startSaving(allAttaches, path, mailId, from) { attaches ->
            view.showFiles(attaches.values.map { it.file })
        }
    }

    override fun onSaveAllAttachesClick(
        attaches: Collection<AttachInformation>
        , destination: String , mailId: String , from: String
    ) {
        startSaving(attaches, destination, mailId, from) {
            val uri = Uri.parse(destination)
            val message = if (UriUtils.isContentUri(uri)) {
                stringResolver.getString(R.string.files_saved_to_downloads)
            } else {
                stringResolver.getFormattedString(R.string.all_attaches_saved, uri.path)
            }
            view.showMessage(message)
        }
    }
}
