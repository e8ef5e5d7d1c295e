/*
 * Implements the new-mail interactor by running each request through the data manager and
 * publishing outcomes on channels instead of returning them. Aliases are loaded in onCreate into
 * the only state channel, while the other channels carry one-off events. Camera, storage, auth and
 * action checks run inside the accessor's requestAccess block, so any follow-up event is emitted
 * only after the check line returns without throwing. Attachment scaling and sending register
 * listener objects whose callbacks emit success, failure or dialog events, and the scaling
 * command's cancelable is published on its own channel.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.presenter

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.entities.Alias
import ru.pelraro.data.entities.SendMessagePersistParamsImpl
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.error_resolver.interceptor.ErrorInterceptor
import ru.pelraro.error_resolver.interceptor.InterceptorDelegate
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.logic.cmd.CalcImageAttachSizes
import ru.pelraro.logic.cmd.sendmessage.SendMessageReason
import ru.pelraro.logic.content.ActionBuilder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailAttacheEntry
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.PermissionAccess
import ru.pelraro.mailbox.cmd.Cancelable
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.mailbox.newmail.AttachesCountLimiter
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "NewMailInteractorImpl")
class NewMailInteractorImpl(
    private val dataManager: DataManager,
    private val executor: CoroutineExecutor,
    private val featureSupportProvider: FeatureSupportProvider,
    private val accessor: InteractorAccessor,
    private val analytics: MailAppAnalytics
) : Interactor(), NewMailInteractor {

    companion object {
        private val log = Log.getLog(NewMailInteractorImpl::class.java)
    }

    /**
     * Always set to a list: the fetched aliases, or an empty list when multi-account is off or the
     * database yields no items.
     */
    override val aliasesChannel: DataChannel<List<Alias>> = stateChannel()

    override val photoCreationAllowedChannel: DataChannel<Unit> = dataChannel()

    override val storagePermissionChannel: DataChannel<Unit> = dataChannel()

    override val sendMessageChannel: DataChannel<Unit> = dataChannel()

    override val sendDraftChannel: DataChannel<Unit> = dataChannel()

    override val sendMessageResultChannel: DataChannel<Result<SendMessagePersistParamsImpl>> = dataChannel()

    override val scaleDialogChannel: DataChannel<ScaleDialogData> = dataChannel()

    override val attachSizesCalculatedChannel: DataChannel<Unit> = dataChannel()

    override val cancelableChannel: DataChannel<Cancelable> = dataChannel()

    private fun loadAliases() {
        if (featureSupportProvider.isMultiAccountEnabled) {
            log.i("Loading aliases from database")

            // The fetch is awaited inside the executor's coroutine, and the result is passed
            // through an ErrorInterceptor built from the executor's error handler before its items
            // are read.
            executor.execute { errorHandler, _ ->
                val executionResult = dataManager
                    .fetchAliases()
                    .future
                    .await()

                val commonResponse = InterceptorDelegate.of(executionResult)
                    .mapInterceptor(ErrorInterceptor<AsyncDbHandler.CommonResponse<Alias, *>>(errorHandler))
                    .value

                // Null items are handled like unsupported aliases: an empty list is published
                // instead.
                val aliases = commonResponse.items

                if (aliases != null) {
                    log.i("Got ${aliases.size} from database")
                    aliasesChannel.setValue(aliases)
                } else {
                    log.w("Can't retrieve aliases from database")
                    aliasesChannel.setValue(emptyList())
                }
            }
        } else {
            log.i("Aliases are not supported")
            aliasesChannel.setValue(emptyList())
        }
    }

    override fun requestTakingPhoto() {
        log.i("Taking photo requested")

        // The CAMERA check runs first in the block, so photoCreationAllowedChannel fires only if
        // that check returns normally.
        accessor.requestAccess {
            dataManager.checkPermissions(Permission.CAMERA)

            log.i("Creating photo allowed")
            photoCreationAllowedChannel.setValue(Unit)
        }
    }

    override fun onPhotoHasBeenTaken() {
        log.i("Photo has been taken")

        // Same pattern as requestTakingPhoto, but gated on the external storage write permission.
        accessor.requestAccess {
            dataManager.checkPermissions(Permission.WRITE_EXTERNAL_STORAGE)

            log.i("Write external storage permission has been checked")

            storagePermissionChannel.setValue(Unit)
        }
    }

    override fun calculateImageAttachSizes(
        initialDefaultAttachmentsSize: Int,
        addedAttachments: List<MailAttacheEntry>,
        requestCode: RequestCode
    ) {
        log.i("Calculating image attach sizes")

        // The limit is 100 minus initialDefaultAttachmentsSize; for example, with 30 already
        // present, at most 70 new attachments are passed on.
        val handleMailSizeList = AttachesCountLimiter.limitAttaches(
            addedAttachments,
            100 - initialDefaultAttachmentsSize
        )
        val cancelable = dataManager.calcImageAttachSizes(handleMailSizeList) { command ->
            command.call(
                object : DataManager.ImageAttachSizesListener {
                    // attachSizesCalculatedChannel fires first on success and also in onError;
                    // when something was scaled, the scale dialog is shown instead of any send
                    // event.
                    override fun onImageSizesCalculated(scalesData: CalcImageAttachSizes.AttachScalesData) {
                        log.i("Image attach sizes have been calculated")
                        attachSizesCalculatedChannel.setValue(Unit)

                        if (scalesData.hasScaledAttachments()) {
                            log.i("Showing scale dialog event")
                            scaleDialogChannel.setValue(ScaleDialogData(scalesData, requestCode))
                        } else {
                            // With nothing to scale, the request code picks the event:
                            // SELECT_SCALE starts sending the message, SELECT_DRAFT_SCALE starts
                            // sending the draft, and any other code emits nothing further.
                            when (requestCode) {
                                RequestCode.SELECT_SCALE -> {
                                    log.i("Start sending message event")
                                    sendMessageChannel.setValue(Unit)
                                }
                                RequestCode.SELECT_DRAFT_SCALE -> {
                                    log.i("Start sending draft message event")
                                    sendDraftChannel.setValue(Unit)
                                }
                                else -> {}
                            }
                        }
                    }

                    override fun onError() {
                        log.w("Calculating image attach sizes has failed")

                        attachSizesCalculatedChannel.setValue(Unit)
                    }
                }
            )
        }

        // Published after the listener is registered, handing the caller the cancelable for the
        // running calculation.
        cancelableChannel.setValue(cancelable)
    }

    override fun performChecks(
        actionBuilder: ActionBuilder<*>,
        onSuccess: () -> Unit,
        onPermissionDenied: () -> Unit
    ) {
        log.i("Performing checks with action builder")

        // onSuccess runs only if performChecks does not throw; on a PermissionException,
        // onPermissionDenied runs and the exception is rethrown to requestAccess, so the finished
        // log line is skipped.
        accessor.requestAccess {
            try {
                actionBuilder.performChecks()

                onSuccess()
            } catch (e: PermissionAccess.PermissionException) {
                log.w("Permission exception", e)

                onPermissionDenied()
                throw e
            }
            log.i("Performing checks with action builder finished")
        }
    }

    override fun checkAuthAccess() {
        log.i("Checking auth access")

        accessor.requestAccess {
            // Restarting the session is the whole check; the success log is reached only if it
            // returns normally.
            dataManager.restartSession()

            log.i("Checking auth access is successful")
        }
    }

    override fun sendMessage(params: SendMessagePersistParamsImpl, sendingMessageStrategy: SendingMessageStrategy) {
        // The strategy chooses the data manager call, for example resendMessage with a stored id,
        // and the listener turns its outcome into a Result on sendMessageResultChannel.
        sendingMessageStrategy.send(params, dataManager) { call ->
            call.call(object : DataManager.SendMessageListener {
                override fun onMessageSent(params: SendMessagePersistParamsImpl) {
                    log.i("Adding message to queue for sending is successful")

                    sendMessageResultChannel.setValue(Result.success(params))

                    // Only draft saves are reported to analytics; other send reasons just emit the
                    // result.
                    if (params.sendMessageReason == SendMessageReason.DRAFT) {
                        analytics.sendMessageDraftSaved()
                    }
                }

                override fun onError() {
                    log.w("Adding message to queue for sending has failed")

                    // The failure carries a bare RuntimeException with no message, so observers
                    // learn only that queuing failed.
                    sendMessageResultChannel.setValue(Result.failure(RuntimeException()))
                }
            })
        }
    }

    /**
     * Aliases are the only data loaded when the interactor is created.
     */
    override fun onCreate() {
        loadAliases()
    }
}
