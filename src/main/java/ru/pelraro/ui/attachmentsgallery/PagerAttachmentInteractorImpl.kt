/*
 * Loads one mail message's content and downloads its attachments, publishing results to observers
 * through two channels: messageStates for the message content and events for download progress and
 * outcome. startLoading runs on the coroutine executor, asks the interactor accessor for access
 * and registers this object as the content listener, so the content result lands in
 * onContentReceived or onError. saveAllAttaches either starts the download at once or first
 * requests the write-storage permission, and the download then reports progress and its final
 * result as Events. onCreate attaches this interactor's scope to the executor.
 */
package ru.pelraro.ui.attachmentsgallery

import android.net.Uri
import com.fly.app.mail.R
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.data.cmd.AttachRequest
import ru.pelraro.data.cmd.database.SelectMailContent
import ru.pelraro.data.cmd.server.AttachesDownloadCmd
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.Permission
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.permissions.PermissionManager
import ru.pelraro.ui.attachmentsgallery.PagerAttachmentInteractor.Event
import ru.pelraro.ui.attachmentsgallery.PagerAttachmentInteractor.MessageState
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.util.log.Logger

class PagerAttachmentInteractorImpl(
    private val dataManager: DataManager,
    private val executor: CoroutineExecutor,
    private val mailId: String,
    private val permissionManager: PermissionManager,
    logger: Logger,
    private val interactorAccessor: InteractorAccessor
) : Interactor(), PagerAttachmentInteractor, DataManager.GetMailMessageContentListener {

    override val messageStates = stateChannel<MessageState>()

    override val events = dataChannel<Event>()

    /**
     * The logger is tagged with mailId so that log lines from interactors for different messages
     * can be told apart.
     */
    private val logger: Logger = logger.createLogger("PagerAttachmentInteractorImpl:mailId=$mailId")

    /**
     * A null destination stays null and is not parsed. Progress updates become LoadingAttaches
     * events, and the final call object is handed to invokeLoadCall, which turns the outcome into
     * an event.
     */
    private fun startLoadAttaches(destination: String?, allAttaches: Collection<AttachInformation>, from: String, mailId: String) {
        val parsedDestination = destination?.let { Uri.parse(it) }
        dataManager.downloadAttaches(
            allAttaches,
            from,
            mailId,
            parsedDestination,
            { progressHolder -> onDownloadProgress(progressHolder) },
            { call -> invokeLoadCall(call) }
        )
    }

    /**
     * Maps the holder's fields onto the event, so 2 received out of 5 total is published as
     * progress 2, totalSize 5, together with the name of the current attach.
     */
    private fun onDownloadProgress(progress: AttachesDownloadCmd.ProgressHolder) {
        events.setValue(Event.LoadingAttaches(
            progress = progress.attachesReceived,
            totalSize = progress.totalAttaches,
            attachName = progress.attachName
        ))
    }

    /**
     * Runs the call with a listener that turns each outcome into one event. A non-null result map
     * becomes AttachesDownloaded, while both a null map and onError become Error.
     * onAttachesCompleted becomes ErrorNotFound.
     */
    private fun invokeLoadCall(call: DataManager.Call<DataManager.LoadAttachListener>) {
        call.call(object : DataManager.LoadAttachListener {
            override fun onAttachesLoaded(result: Map<String, AttachRequest.Result>?) {
                val nextEvent: Event
                if (result != null) {
                    logger.info("Attachments were downloaded successfully")
                    nextEvent = Event.AttachesDownloaded(result)
                } else {
                    logger.info("On success with attaches=null")
                    nextEvent = Event.Error
                }
                events.setValue(nextEvent)
            }

            override fun onAttachesCompleted() {
                logger.info("Attachments were not found on the device")
                events.setValue(Event.ErrorNotFound)
            }

            override fun onError() {
                logger.info("Attachments loading error")
                events.setValue(Event.Error)
            }
        })
    }

    override fun startLoading() {
        logger.info("Load message content")
        executor.execute { _, _ ->
            interactorAccessor.requestAccess {
                // The callback may receive a null call, and in that case nothing is invoked, so
                // neither onContentReceived nor onError runs and no state is published.
                dataManager.loadMessageContent(
                    it,
                    mailId,
                    { call -> call?.call(this@PagerAttachmentInteractorImpl) },
                    RequestInitiator.STANDARD,
                    SelectMailContent.ContentType.EMPTY
                )
            }
        }
    }

    /**
     * Null content is passed to onError, so both failure paths publish the same Error state.
     */
    override fun onContentReceived(content: MailMessageContent?) {
        val nextState: MessageState
        if (content != null) {
            logger.info("Successful message content loading")
            nextState = MessageState.Ok(content)
        } else {
            logger.info("On success with message content = null")
            onError()
            return
        }
        messageStates.setValue(nextState)
    }

    override fun saveAllAttaches(allAttaches: Collection<AttachInformation>, destination: String?, mailId: String, from: String) {
        logger.info("Load all attachments request")
        // When scoped storage is supported, the download starts without any permission request.
        if (SdkUtils.isScopedStorageSupported()) {
            logger.info("Start loading attachments")
            startLoadAttaches(destination, allAttaches, from, mailId)
            return
        }

        // Records whether the rationale callback fired during this request. The never-ask-again
        // handler shows the settings message only when it did not. The flag is local, so every
        // save request starts with false.
        var showRationale = false
        permissionManager.request(arrayOf(Permission.WRITE_EXTERNAL_STORAGE.getName())) {
            onGranted {
                logger.info("Permission is granted, start loading attachments")
                startLoadAttaches(destination, allAttaches, from, mailId)
            }
            onShowRationale { showRationale = true }
            onNeverAskAgain { view, _ ->
                logger.info("Permission is denied and can't be asked anymore")
                if (!showRationale) {
                    logger.info("Show system permission settings")
                    view.showMessage(R.string.permission_external_storage_attach)
                }
            }
        }
    }

    /**
     * This is also the failure callback of the content listener. It sets only the message state
     * and sends no event.
     */
    override fun onError() {
        logger.info("Loading message content error")
        messageStates.setValue(MessageState.Error)
    }

    override fun onCreate() {
        super.onCreate()
        executor.attachScope(scope)
        logger.info("Created")
    }
}
