/*
 * Sends a category feedback request for one message and exposes the outcome through a view-state
 * flow. sendFeedback marks the state as in progress and runs the command on an IO executor. The
 * awaited command passes through error and network interceptors before handleCommandResult turns
 * it into a Success or Error result and reports it to analytics. Two flows are shared: the view
 * state, and a visibility flag that must be true for a request to start and is cleared on success.
 * attach must run before sendFeedback, because the executor is created there.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.error_resolver.interceptor.CommandFutureResult
import ru.pelraro.error_resolver.interceptor.ErrorInterceptor
import ru.pelraro.error_resolver.interceptor.InterceptorDelegate
import ru.pelraro.error_resolver.interceptor.NetworkInterceptor
import ru.pelraro.interactor.IoExecutor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.serverapi.FolderState
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackInteractor.MailCategoryFeedbackViewState

@LogConfig(logTag = "MailCategoryFeedbackInteractorImpl", logLevel = Level.D)
internal class MailCategoryFeedbackInteractorImpl(
    private val dataManager: DataManager,
    private val analytics: MailAppAnalytics,
    private val accountInfo: AccountInfo,
    private val folderState: FolderState?,
    private val prefs: SharedPreferences,
) : Interactor(), MailCategoryFeedbackInteractor {

    /**
     * Assigned only in attach, so calling sendFeedback earlier throws because the lateinit is
     * unset.
     */
    private lateinit var executor: CoroutineExecutor

    /**
     * Holds the command started by the latest sendFeedback call and is overwritten on each new
     * request.
     */
    private var pendingCommand: CommandFutureResult<MailCategoryFeedbackCommand.Result>? = null
    private val initialState = MailCategoryFeedbackInteractor.MailCategoryFeedbackViewState(
        inProgress = false,
        feedbackSent = false,
        feedbackResult = null
    )
    /**
     * Every change goes through update, which applies the copy atomically even if callbacks arrive
     * on other threads.
     */
    private val viewStateFlow = MutableStateFlow(initialState)
    /**
     * Visibility flag returned by observeInProgress; sendFeedback requires it to be true, and
     * setSuccessState sets it back to false.
     */
    private val visibleFlow = MutableStateFlow(false)

    private val log = Log.getLog(this::class.java)

    /**
     * Binds the executor to this interactor's scope, so the work it starts belongs to that scope.
     */
    override fun attach(accessor: InteractorAccessInvoker) {
        executor = IoExecutor(accessor, dataManager)
        executor.attachScope(scope)
    }

    override fun sendFeedback(category: String, messageId: String, otherCategory: Boolean) {
        val initialState = getViewState().value
        val initialIsInProgress = initialState.inProgress
        val initialFeedbackSent = initialState.feedbackSent
        val initialIsNew = initialState.initialIsNewSet
        // Only a visible plate that is idle and has not sent feedback yet may start a request
        if (observeInProgress().value && !initialIsInProgress && !initialFeedbackSent) {
            // Setting inProgress before launching makes a second call during the request fail the
            // check above.
            getViewState().update { it.copy(inProgress = true) }
            executor.execute { errorHandler, networkHandler ->
                pendingCommand = dataManager.sendCategoryFeedback(
                    MailCategoryFeedbackCommand.Params(
                        messageId,
                        category,
                        otherCategory,
                        accountInfo,
                        folderState
                    )
                )
                // The awaited command is handed to the error interceptor and then the network
                // interceptor, and only what they map through reaches handleCommandResult.
                pendingCommand?.let { commandResult ->
                    InterceptorDelegate.of(commandResult.future.await())
                        .applyInterceptor(ErrorInterceptor(errorHandler))
                        .mapInterceptor(NetworkInterceptor(networkHandler, commandResult.command))
                        .map { command -> handleCommandResult(command) }
                }
            }
        }
    }

    override fun dismiss() {
        // Stores the dismissal time in epoch milliseconds under the companion key; apply writes it
        // in the background.
        prefs.edit()?.putLong(MAIL_CATEGORY_FEEDBACK_LAST_SHOWN_DATE, System.currentTimeMillis())?.apply()
    }

    override fun reset() {
        // Marking feedback as sent makes every later sendFeedback call skip the request.
        getViewState().update { it.copy(feedbackSent = true) }
    }

    override fun setVisible(visible: Boolean) {
        // This changes visibility only, and a hidden plate blocks sendFeedback.
        observeInProgress().update { visible }
    }

    override fun isNewMessage() = getViewState().value.isNew

    override fun isFeedbackSent() = getViewState().value.feedbackSent

    /**
     * Returns whether setNew has ever been called, not the inProgress field.
     */
    override fun isInProgress() = getViewState().value.initialIsNewSet

    override fun setNew(isNew: Boolean) {
        // Also records that isNew has been set at least once, which isInProgress then reports.
        getViewState().update { it.copy(isNew = isNew, initialIsNewSet = true) }
    }

    override fun getViewState(): MutableStateFlow<MailCategoryFeedbackViewState> = viewStateFlow

    override fun observeInProgress(): MutableStateFlow<Boolean> = visibleFlow

    override fun release() {
        // Clears only the shown result and keeps inProgress and feedbackSent as they are.
        getViewState().update { it.copy(feedbackResult = null) }
    }

    private fun handleCommandResult(command: Command<*, *>) {
        when (val result = command.result) {
            is CommandStatus.OK<*> -> {
                // The safe cast gives null when data has another type, which leads to the error
                // branch.
                val categoryFeedbackResult = (result.data as? MailCategoryFeedbackCommand.Result)?.response
                if (!categoryFeedbackResult.isNullOrEmpty()) {
                    // Malformed JSON gives null instead of throwing, and optString returns an
                    // empty string when "id" is missing, so both cases count as failure with code
                    // "-2".
                    val suggestId = try {
                        val json = JSONObject(categoryFeedbackResult)
                        json.optString("id")
                    } catch (e: Exception) {
                        null
                    }
                    if (!suggestId.isNullOrEmpty()) {
                        log.d("Category feedback request success")
                        setSuccessState()
                        analytics.onCategoryFeedbackPlateRequestSuccess()
                    } else {
                        log.w("Category feedback request id is empty")
                        setErrorState()
                        analytics.onCategoryFeedbackPlateRequestError("-2")
                    }
                } else {
                    log.e("Category feedback request error")
                    setErrorState()
                    analytics.onCategoryFeedbackPlateRequestError("-2")
                }
            }
            is CommandStatus.CANCELLED<*> -> getViewState().update { it.copy(inProgress = false) }
            is CommandStatus.ERROR_WITH_STATUS_CODE -> {
                // Uses the status code carried in data, or "-1" when there is none, so analytics
                // can tell it apart from the "-2" response-body failures.
                val errorCode = result.data?.toString() ?: "-1"
                log.e("Category feedback request failed code: $errorCode")
                setErrorState()
                analytics.onCategoryFeedbackPlateRequestError(errorCode)
            }
            else -> {
                log.e("Category feedback request failed")
                setErrorState()
                analytics.onCategoryFeedbackPlateRequestError("-1")
            }
        }
    }

    /**
     * Unlike success, an error leaves the plate visible.
     */
    private fun setErrorState() {
        getViewState().update { state ->
            state.copy(inProgress = false, feedbackResult = CategoryFeedbackResult.Error)
        }
    }

    private fun setSuccessState() {
        // Success hides the plate by clearing the visibility flag before the result is published.
        observeInProgress().update { false }
        getViewState().update { state ->
            state.copy(inProgress = false, feedbackResult = CategoryFeedbackResult.Success)
        }
    }

    companion object {
        private const val MAIL_CATEGORY_FEEDBACK_LAST_SHOWN_DATE = "mail_category_feedback_last_shown_date"
    }
}
