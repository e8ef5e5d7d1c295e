/*
 * Runs the compose screen's logic on top of a new-mail interactor taken from the factory. The
 * constructor subscribes to the interactor's channels and forwards each value to a View call, so
 * results of asynchronous work such as sending, alias loading or attachment sizing reach the
 * screen only through these observers. Each send variant builds an action builder and lets the
 * interactor run its checks. It then validates the fields for that reason, fills a params object
 * and passes it with the sending strategy to the interactor. The in-progress flag is set here and
 * cleared by the send result observer.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.presenter

import com.fly.app.mail.R
import java.util.Date
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.SendMessagePersistParamsImpl
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.cmd.sendmessage.SendMessageReason
import ru.pelraro.logic.content.ActionBuilder
import ru.pelraro.logic.content.MailAttacheEntry
import ru.pelraro.logic.content.Permission
import ru.pelraro.registration.validator.UserDataValidator
import ru.pelraro.ui.RequestCode
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "NewMailPresenterImpl")
internal class NewMailPresenterImpl(interactorFactory: InteractorFactory,
                                    private val view: NewMailPresenter.View,
                                    private val sendingStrategy: SendingMessageStrategy,
                                    private val analytics: MailAppAnalytics) : NewMailPresenter {

    companion object {
        private val LOG = Log.getLog(NewMailPresenterImpl::class.java)
    }

    private val interactor = interactorFactory.getNewMailInteractor()

    /**
     * Subscriptions are made once, at construction, and nothing in this class removes them.
     */
    init {
        interactor.aliasesChannel.observeValues { view.setAliases(it) }
        // On success the same params go first to the persisted callback and then to the started
        // callback; on failure only a fixed error string is shown.
        interactor.sendMessageResultChannel.observeValues {
            view.setSendInProgress(false)
            if (it.isSuccess) {
                val params = it.getOrThrow()
                view.onSendMessagePersisted(params)
                view.onSendMessageStarted(params)
            } else {
                view.showErrorMessage(R.string.error_attach_not_found)
            }
        }
        interactor.photoCreationAllowedChannel.observeValues { view.notifyAttachmentsChanged() }
        interactor.storagePermissionChannel.observeValues { view.hideAttachmentsProgress() }
        interactor.cancelableChannel.observeValues { view.attachCancelable(it) }
        interactor.attachSizesCalculatedChannel.observeValues { view.onDraftSaved() }
        interactor.scaleDialogChannel.observeValues { view.showScaleDialog(it) }
        interactor.sendMessageChannel.observeValues { view.showSendingError() }
        interactor.sendDraftChannel.observeValues { view.finishComposing() }
    }

    /**
     * The storage permission check is added only when the View asks for it; otherwise the builder
     * is returned as the View made it.
     */
    private fun createSendActionBuilder(): ActionBuilder<*> {
        val builder = view.createActionBuilder()
        if (view.needsPermissionCheck()) {
            builder.withPermissionCheck(Permission.WRITE_EXTERNAL_STORAGE)
        }
        return builder
    }

    /**
     * Returns the first error in iteration order, or null when no result is an error or the
     * collection is empty.
     */
    private fun findFirstError(results: Collection<UserDataValidator.Result>): UserDataValidator.Result? {
        return results.find { it.isError }
    }

    /**
     * The first lambda runs once the interactor's checks pass, and the second handles a denied
     * storage permission, as its log line says.
     */
    private fun sendMessage(reason: SendMessageReason) {
        val builder = createSendActionBuilder()
        interactor.performChecks(
                builder,
                {
                    // Scheduled mail reuses the new mail checks and adds a send date check.
                    val validationResults = when (reason) {
                        SendMessageReason.NEW_MAIL -> view.collectNewMailValidationResults()
                        SendMessageReason.SCHEDULE -> collectScheduleValidationResults()
                        SendMessageReason.DRAFT -> view.collectDraftValidationResults()
                    }
                    val error = findFirstError(validationResults)
                    // For example, results [ok, error on subject] stop here with that error shown
                    // and focused, and nothing is sent.
                    if (error == null) {
                        val sendMessageParams = SendMessagePersistParamsImpl.createInstance()
                        view.onSendMessagePrepared(sendMessageParams)
                        sendMessageParams.sendMessageReason = reason
                        interactor.sendMessage(sendMessageParams, sendingStrategy)
                        // Cleared again by the send result observer set up in init.
                        view.setSendInProgress(true)
                    } else {
                        view.showValidationError(error)
                        view.focusValidationErrors()
                    }

                },
                {
                    LOG.i("Handle permission denied event")
                    val permission = Permission.WRITE_EXTERNAL_STORAGE
                    // When no rationale should be shown, the denial only produces the log line.
                    if (view.shouldShowPermissionRationale(permission)) {
                        LOG.i("Showing permission required error")
                        view.showPermissionDenied(permission)
                    }
                }
        )
    }

    /**
     * hasError is taken before the date result is appended, so analytics fire only when the field
     * checks pass. The date result is still returned, so an invalid date still blocks sending in
     * sendMessage.
     */
    private fun collectScheduleValidationResults(): List<UserDataValidator.Result> {
        val results = view.collectNewMailValidationResults().toMutableList()
        val hasError = findFirstError(results) != null
        val dateValidationResult = view.validateSendData()
        results.add(dateValidationResult)
        if (!hasError) {
            if (dateValidationResult is UserDataValidator.OkResult) {
                val sendDate = view.getSendDate()
                // A missing send date becomes 0, and the array goes unchanged to the evaluator.
                val datesForEvaluation = arrayOf(sendDate?.time ?: 0L, Date().time, 0L)
                val evaluatedDate = ScheduleSendEvaluator().evaluate(datesForEvaluation)
                analytics.scheduleSendSuccess(evaluatedDate)
            } else {
                analytics.scheduleSendError()
            }
        }
        return results
    }

    override fun takePhoto() {
        val permission = Permission.CAMERA
        // Only a missing permission for which a rationale should be shown stops the request; a
        // missing permission with no rationale still goes to the interactor.
        if (!view.hasPermission(permission) && view.shouldShowPermissionRationale(permission)) {
            view.showErrorMessage(permission.description)
        } else {
            interactor.requestTakingPhoto()
        }
    }

    override fun cancelAttachments() {
        interactor.onPhotoHasBeenTaken()
    }

    override fun addAttachments(initialDefaultAttachmentsCount: Int, addedAttachments: List<MailAttacheEntry>, requestCode: RequestCode) {
        interactor.calculateImageAttachSizes(initialDefaultAttachmentsCount, addedAttachments, requestCode)
    }

    override fun sendNewMail() {
        sendMessage(SendMessageReason.NEW_MAIL)
    }

    override fun sendScheduledMail() {
        sendMessage(SendMessageReason.SCHEDULE)
    }

    override fun sendDraft() {
        sendMessage(SendMessageReason.DRAFT)
    }

    override fun release() {
        interactor.checkAuthAccess()
    }

}
