/*
 * Declares the contract for translating one letter: attaching with an access invoker and coroutine
 * scope, choosing the message and languages, and starting or stopping translation. Results come
 * back as flows of progress and of view state.
 */
package ru.pelraro.ui.fragments.mailbox.translate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel.LanguageData
import ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel.TranslateLanguageDestination

/**
 * This class will try to manage translate letter work flow.
 */
interface TranslateLetterInteractor {
    fun attach(accessor: InteractorAccessInvoker, scope: CoroutineScope)
    fun setMessageId(messageId: String)
    fun setLanguage(languageData: LanguageData, destination: TranslateLanguageDestination)
    fun observeInProgress(): Flow<Boolean>
    fun getViewState(): Flow<TranslateViewState>
    fun getLastTranslatedLanguages(): Pair<LanguageData, LanguageData>
    fun isTranslateAvailable(): Boolean
    fun setTranslateUiVisible(isTranslateUiVisible: Boolean)
    fun translateText(textToTranslate: String)
    fun stopTranslation()
    fun getAccount(): String

    /**
     * Only the two languages, visibility and the progress flag must be given; otherwise translated
     * text is shown, with no HTML and no last-used language pair.
     */
    data class TranslateViewState(
        val fromLang: LanguageData,
        val toLang: LanguageData,
        val isVisible: Boolean,
        val isShowTranslatedText: Boolean = true,
        val translatedHtml: String? = null,
        val lastTranslatedLanguages: Pair<LanguageData, LanguageData>? = null,
        val isInProgress: Boolean
    )
}
