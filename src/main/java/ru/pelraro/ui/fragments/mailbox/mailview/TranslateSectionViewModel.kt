/*
 * Exposes translation of an open letter to a view and hands the state and work to the translate
 * interactor. Setting Params attaches the interactor to the given accessor and the view model
 * scope, so the other calls need data to be set first. Bind forwards the interactor's view-state
 * flow to render and its in-progress flow to showError. The open, close and dialog actions also
 * report analytics with the message id and the account.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData
import ru.pelraro.ui.fragments.mailbox.translate.TranslateLetterInteractor
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@HiltViewModel
@LogConfig(logTag = "TranslateSectionViewModel")
class TranslateSectionViewModel @Inject constructor(
    private val analytics: MailAppAnalytics,
    private val interactor: TranslateLetterInteractor,
) : ViewModelWithData<TranslateSectionViewModel.View, TranslateSectionViewModel.Params>() {

    /**
     * Tells setLanguage whether a language is the source or the target of the translation.
     */
    enum class TranslateLanguageDestination {
        FROM,
        TO
    }

    data class LanguageData(
        val id: Int,
        val queryValue: String,
        val text: String,
        val shortText: String,
    )

    interface View {
        fun render(viewState: TranslateLetterInteractor.TranslateViewState)
        fun showError()
    }

    override fun onDataSet(data: Params) {
        interactor.attach(data.accessor, viewModelScope)
    }

    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        // Only a true emission triggers showError, and false emissions are ignored.
        consumer.observe(interactor.observeInProgress()) { isError ->
            if (isError) showError()
        }
        consumer.observe(interactor.getViewState()) { viewState ->
            log.d("Translate State", interactor.getViewState().toString())
            render(viewState)
        }
    }

    fun setLanguage(languageData: LanguageData, destination: TranslateLanguageDestination) {
        interactor.setLanguage(languageData, destination)
    }

    fun closeSection(isClickNeverTranslate: Boolean) {
        interactor.setTranslateUiVisible(false)
        // The close type tells analytics whether the user chose never-translate or a plain close.
        val closeType = if (isClickNeverTranslate) "no_translate" else "close"
        analytics.onTranslationSectionClose(closeType, data.messageId, interactor.getAccount())
    }

    fun showCloseDialog() {
        analytics.onTranslationCloseDialogShown(data.messageId, interactor.getAccount())
    }

    fun showSection(isClickFromOptionMenu: Boolean) {
        interactor.setTranslateUiVisible(true)
        // Analytics gets the inverted flag, so true means the section was opened some other way
        // than from the option menu.
        analytics.onTranslationSectionShown(!isClickFromOptionMenu, data.messageId, interactor.getAccount())
    }

    fun getLanguagePair(): Pair<LanguageData, LanguageData> {
        return interactor.getLastTranslatedLanguages()
    }

    fun isTranslatable(): Boolean {
        return interactor.isTranslateAvailable()
    }

    fun translateText(textToTranslate: String) {
        interactor.translateText(textToTranslate)
    }

    /**
     * Swapping stops the current translation and exchanges the source and target languages.
     */
    fun swapLanguages() {
        interactor.stopTranslation()
        // Both languages are read before either setLanguage call, so each call uses the old pair.
        // For example, English to French becomes French to English.
        val (from, to) = interactor.getLastTranslatedLanguages()
        interactor.setLanguage(to, TranslateLanguageDestination.FROM)
        interactor.setLanguage(from, TranslateLanguageDestination.TO)
    }

    fun requestTranslation() {
        interactor.setMessageId(data.messageId)
    }

    data class Params(
        val accessor: InteractorAccessInvoker,
        val messageId: String,
    )

    companion object {
        private val log = Log.getLog(TranslateSectionViewModel::class.java)
    }
}
