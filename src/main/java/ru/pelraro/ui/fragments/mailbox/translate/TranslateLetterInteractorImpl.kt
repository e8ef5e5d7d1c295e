/*
 * Translates a mail letter's text and keeps every piece of UI state in one MutableStateFlow of
 * TranslateViewState. The UI stores the text and the from/to languages, then setMessageId either
 * starts a request or switches between the original and the translated view. translate runs the
 * command on an executor that attach creates, so attach must come first. handleResult turns a
 * finished command into state: on success it merges the translated body into the original HTML
 * with Jsoup; every other outcome clears progress and is sent to the channel read through
 * observeInProgress.
 */
package ru.pelraro.ui.fragments.mailbox.translate

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.data.cmd.server.TranslateLetterCommand
import ru.pelraro.error_resolver.AccessErrorExceptionHandler
import ru.pelraro.error_resolver.AccessNetworkErrorHandler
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
import ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel.LanguageData
import ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel.TranslateLanguageDestination
import ru.pelraro.ui.fragments.mailbox.translate.TranslateLetterInteractor.TranslateViewState
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "TranslateLetterInteractorImpl")
class TranslateLetterInteractorImpl(
    private val dataManager: DataManager,
    private val analytics: MailAppAnalytics,
    private val accountInfo: AccountInfo,
    private val folderState: FolderState?
) : Interactor(), TranslateLetterInteractor {
    /**
     * Both languages start as EMPTY_LANGUAGE, so isLanguageNotSelected stays true and no request
     * starts until both sides are set.
     */
    private val initialState: TranslateViewState = TranslateViewState(
        fromLang = EMPTY_LANGUAGE,
        toLang = EMPTY_LANGUAGE,
        isVisible = false,
        translatedHtml = null,
        isInProgress = false
    )
    /**
     * Set only in attach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var executor: CoroutineExecutor
    // Emits after a request that did not succeed: false if it was cancelled, true otherwise
    private val resultChannel: Channel<Boolean> = Channel()
    /**
     * receiveAsFlow hands each value to a single collector, so a value is consumed once even with
     * several observers.
     */
    private val resultFlow: Flow<Boolean> = resultChannel.receiveAsFlow()
    private val viewStateFlow: MutableStateFlow<TranslateViewState> = MutableStateFlow(initialState)
    /**
     * Holds the most recent command so a newer request, hiding the UI or stopTranslation can
     * cancel its future.
     */
    private var translateResult: CommandFutureResult<TranslateLetterCommand.Result>? = null
    var textToTranslate: String? = null

    override fun getViewState(): MutableStateFlow<TranslateViewState> {
        return viewStateFlow
    }

    override fun isTranslateAvailable(): Boolean {
        return viewStateFlow.value.isVisible
    }

    override fun getAccount(): String {
        return accountInfo.login ?: ""
    }

    /**
     * Returns the currently selected pair from the state, not the lastTranslatedLanguages field.
     */
    override fun getLastTranslatedLanguages(): Pair<LanguageData, LanguageData> {
        val value = viewStateFlow.value
        return Pair<LanguageData, LanguageData>(value.fromLang, value.toLang)
    }

    /**
     * Any destination other than TO updates fromLang.
     */
    override fun setLanguage(languageData: LanguageData, destination: TranslateLanguageDestination) {
        viewStateFlow.update { it: TranslateViewState ->
            if (destination == TranslateLanguageDestination.TO) {
                it.copy(toLang = languageData)
            } else {
                it.copy(fromLang = languageData)
            }
        }
    }

    /**
     * Only stores the text; a request starts later, from setMessageId.
     */
    override fun translateText(textToTranslate: String) {
        this.textToTranslate = textToTranslate
    }

    /**
     * Hiding cancels the running command and forces isInProgress to false; showing keeps whatever
     * progress flag was already set.
     */
    override fun setTranslateUiVisible(isTranslateUiVisible: Boolean) {
        if (!isTranslateUiVisible) {
            cancelTranslation()
        }
        viewStateFlow.update { it: TranslateViewState ->
            it.copy(isVisible = isTranslateUiVisible, isInProgress = if (isTranslateUiVisible) it.isInProgress else false)
        }
    }

    fun cancelTranslation() {
        val commandFuture = translateResult?.future
        commandFuture?.cancel()
    }

    override fun attach(accessor: InteractorAccessInvoker, scope: CoroutineScope) {
        this.executor = IoExecutor(accessor, dataManager)
        this.executor.attachScope(scope)
    }

    /**
     * Each precondition failure is logged and the call returns without changing state. The
     * destructuring takes the first two components of the state, which this code treats as
     * fromLang and toLang, so later setLanguage calls do not change a request already started.
     */
    fun translate(messageId: String) {
        if (accountInfo.login == null) {
            LOG.e("Translate Letter Interactor login == null")
            return
        }
        if (folderState == null) {
            LOG.e("Translate Letter Interactor folderState == null")
            return
        }
        val textToTranslate = this.textToTranslate
        if (textToTranslate == null) {
            LOG.e("Translate Letter Interactor textToTranslate == null")
            return
        }
        val (fromLang, toLang) = viewStateFlow.value
        // Cancels any earlier request so that only the latest one goes on.
        translateResult?.future?.cancel()
        viewStateFlow.update { it: TranslateViewState -> it.copy(isInProgress = true) }
        // translateResult is assigned inside the executor block, so until that block runs, a
        // cancel still reaches the previous future.
        executor.execute { exceptionHandler: AccessErrorExceptionHandler, networkErrorHandler: AccessNetworkErrorHandler ->
            translateResult =
                dataManager.translateLetter(
                    TranslateLetterCommand.Params(
                        textToTranslate,
                        fromLang.queryValue,
                        toLang.queryValue,
                        false,
                        messageId,
                        accountInfo,
                        folderState
                    )
                )
            val cmdResult = translateResult ?: return@execute
            // await suspends until the command ends; the outcome passes through the error
            // interceptor, then the network interceptor bound to this command, and is then mapped
            // with this interactor.
            cmdResult.future
                .await()
                .let { InterceptorDelegate.of(it) }
                .applyInterceptor(ErrorInterceptor(exceptionHandler))
                .mapInterceptor(NetworkInterceptor(networkErrorHandler, cmdResult.command))
                .map(TranslateLetterInteractorImplTranslateClosure2x1x1(this@TranslateLetterInteractorImpl))
        }
    }

    /**
     * Does nothing while a request is in progress or either language is still EMPTY_LANGUAGE.
     */
    private fun translateIfReady(messageId: String) {
        if (isLanguageNotSelected()) {
            return
        }
        translate(messageId)
    }

    override fun stopTranslation() {
        // Cancels the running command and clears the progress flag.
        cancelTranslation()
        viewStateFlow.update { it: TranslateViewState ->
            it.copy(isInProgress = false)
        }
    }

    @VisibleForTesting
    fun handleResult(command: Command<*, *>) {
        val res = command.result
        if (res is CommandStatus.OK<*>) {
            LOG.d("Translation letter request success")
            val data = res.data as? TranslateLetterCommand.Result
            val translatedTextHtml = data?.translatedText
            if (translatedTextHtml.isNullOrEmpty()) {
                analytics.onMailTranslateError("-2")
                LOG.d("Translation letter response error")
            } else {
                val translatedHtml = mergeTranslatedHtml(translatedTextHtml)
                // If the merge yields null or empty, no analytics event is sent, but the outcome
                // still goes to resultChannel as true.
                if (!translatedHtml.isNullOrEmpty()) {
                    val viewState = viewStateFlow.value
                    analytics.onMailTranslateSuccess(
                        viewState.fromLang.queryValue,
                        viewState.toLang.queryValue
                    )
                    // Records the languages used, so setMessageId can later toggle the view
                    // instead of requesting again.
                    viewStateFlow.update { it: TranslateViewState ->
                        it.copy(translatedHtml = translatedHtml, lastTranslatedLanguages = Pair(it.fromLang, it.toLang), isInProgress = false)
                    }
                    return
                }
            }
        } else if (res is CommandStatus.CANCELLED<*>) {
            LOG.d("Translation letter request cancelled")
        } else if (res is CommandStatus.ERROR_WITH_STATUS_CODE) {
            val error = res.data?.toString() ?: "-1"
            analytics.onMailTranslateError(error)
            LOG.d("Translation letter request failed code: $error")
        } else {
            analytics.onMailTranslateError("-1")
            LOG.d("Translation letter request failed")
        }
        viewStateFlow.update { it: TranslateViewState ->
            it.copy(isInProgress = false)
        }
        // Channel() is a rendezvous channel, so send suspends until a collector receives;
        // launching keeps handleResult from blocking.
        scope.launch {
            resultChannel.send(command.result !is CommandStatus.CANCELLED<*>)
        }
    }

    @VisibleForTesting
    fun mergeTranslatedHtml(translatedHtml: String): String? {
        val originalText = textToTranslate
        var originalTextHtml: Document? = null
        if (originalText.isNullOrEmpty()) {
            LOG.e("Original text for translate is empty")
            return null
        }
        try {
            originalTextHtml = Jsoup.parse(originalText)
        } catch (e: Exception) {
            LOG.e("Translate text parsing error", e)
            return null
        }
        val translateTextHtml: Element
        try {
            translateTextHtml = Jsoup.parse(translatedHtml).body()
        } catch (e: Exception) {
            LOG.e("Translate response result parsing error", e)
            return null
        }
        originalTextHtml?.body()?.replaceWith(translateTextHtml)
        return originalTextHtml?.toString()
    }

    /**
     * If the last translated pair matches the current selection, a missing result that is not in
     * progress starts a request; otherwise isShowTranslatedText is flipped. A different selection
     * always goes to translateIfReady.
     */
    override fun setMessageId(messageId: String) {
        val value = viewStateFlow.value
        val fromLang = value.lastTranslatedLanguages?.first
        val toLang = value.lastTranslatedLanguages?.second
        if (fromLang != null && toLang != null && fromLang == viewStateFlow.value.fromLang && toLang == viewStateFlow.value.toLang) {
            val translatedHtmlText = value.translatedHtml
            if (translatedHtmlText.isNullOrEmpty() && !value.isInProgress) {
                translateIfReady(messageId)
            } else {
                viewStateFlow.update { it: TranslateViewState ->
                    it.copy(isShowTranslatedText = !value.isShowTranslatedText)
                }
            }
        } else {
            translateIfReady(messageId)
        }
        // value is the state from before this call, so analytics are skipped if a request was
        // already running. The flag is read again after the possible toggle, so the event matches
        // the view now shown.
        if (!value.isInProgress) {
            if (viewStateFlow.value.isShowTranslatedText) {
                analytics.onMailTranslateButtonClicked(messageId, getAccount())
            } else {
                analytics.onMailOriginalButtonClicked(messageId, getAccount())
            }
        }
    }

    override fun observeInProgress(): Flow<Boolean> {
        return resultFlow
    }

    fun isLanguageNotSelected(): Boolean {
        val it = viewStateFlow.value
        // Also true while a request is in progress, which blocks overlapping requests.
        return it.fromLang == EMPTY_LANGUAGE || it.toLang == EMPTY_LANGUAGE || it.isInProgress
    }

    companion object {
        /**
         * Sentinel for "no language chosen", found by equality with LanguageData(-1, "", "", "").
         */
        val EMPTY_LANGUAGE = LanguageData(-1, "", "", "")
        private val LOG = Log.getLog(TranslateLetterInteractorImpl::class.java)

        fun getEmptyLanguage(): LanguageData {
            return EMPTY_LANGUAGE
        }
    }
}
