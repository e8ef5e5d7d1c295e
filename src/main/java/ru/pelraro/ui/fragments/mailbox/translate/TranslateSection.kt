/*
 * Drives the translation panel shown above a mail message, acting as the view that a
 * TranslateSectionViewModel, obtained for one message id, renders into. bindViews looks up the
 * panel's widgets, builds the five language entries and wires the clicks, and each user action is
 * forwarded to the view model. The view model answers through render, which sets visibility,
 * button labels, the switcher text and the progress bar, and passes translated HTML, or its
 * clearing, to OnTranslateListener. A boolean preference under "show_translate_section_in_mail"
 * records whether the panel should appear. bindViews must run before render, showError or openMenu
 * can reach any widget.
 */
package ru.pelraro.ui.fragments.mailbox.translate

import android.content.Context
import android.content.SharedPreferences
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.fly.app.mail.R
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.features.SnackbarHost
import ru.pelraro.ui.fragments.mailbox.mailview.TranslateSectionViewModel

class TranslateSection(private val snackBarHost: SnackbarHost,
                       private val onTranslateListener: OnTranslateListener,
                       private val viewModelObtainer: ViewModelObtainer,
                       messageId: String,
                       accessor: InteractorAccessInvoker,
                       private val prefs: SharedPreferences) : TranslateSectionViewModel.View {

    companion object {
        /**
         * The dropdown walks these ids in this order; an id missing from the dropdown layout is
         * skipped, and one missing from langData gives a row whose click does nothing.
         */
        private val languageIds = arrayOf(
                R.id.lng_rus, R.id.lng_eng, R.id.lng_ger, R.id.lng_fra, R.id.lng_spa)
    }

    private var translateLayout: ViewGroup? = null
    private var fromLanguageButton: Button? = null
    private var toLanguageButton: Button? = null
    private var translationSwitcher: TextView? = null
    private var dropdownWindow: PopupWindow? = null
    private var progressBar: ContentLoadingProgressBar? = null
    /**
     * Assigned only in initLanguages, which bindViews calls, so dropdown clicks depend on
     * bindViews having run; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var langData: Map<Int, TranslateSectionViewModel.LanguageData>

    /**
     * Set in bindViews to true when the screen is not wide or is compact; buttons then show
     * shortText instead of text.
     */
    private var useShortNames = false

    /**
     * Created with the section itself as the view, so the model can call render and showError even
     * before bindViews has found any widget.
     */
    private val viewModel = viewModelObtainer.obtainViewModelWithData(
            TranslateSectionViewModel::class.java,
            this,
            TranslateSectionViewModel.Params(
                    accessor,
                    messageId
            )
    )

    /**
     * "Close" hides the section through applyNeverTranslate(false) and leaves the preference
     * alone; "never translate" also stores false, so isSectionShown returns false from then on.
     * Returning true marks the item as handled.
     */
    private fun showMenu(view: ViewGroup) {
        val menu = PopupMenu(view.context, view)
        menu.inflate(R.menu.translate_section_menu)
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.toolbar_action_close -> {
                    applyNeverTranslate(false)
                    true
                }
                R.id.toolbar_action_never_translate -> {
                    saveShowSection(false)
                    applyNeverTranslate(true)
                    true
                }
                else -> false
            }
        }
        menu.gravity = Gravity.END
        menu.show()
        // Runs right after the menu opens, whichever item is later picked or if none is.
        viewModel.showCloseDialog()
    }

    /**
     * Defaults apply only when at least one side of the stored pair is EMPTY_LANGUAGE, and then
     * both sides are overwritten. Example: stored (EMPTY, rus) becomes (eng, rus), while a full
     * pair such as (ger, fra) is kept.
     */
    private fun restoreLanguages(lngFrom: TranslateSectionViewModel.LanguageData,
                                 lngTo: TranslateSectionViewModel.LanguageData) {
        val languagePair = viewModel.getLanguagePair()
        if (languagePair.first != TranslateLetterInteractorImpl.EMPTY_LANGUAGE &&
                languagePair.second != TranslateLetterInteractorImpl.EMPTY_LANGUAGE) {
            return
        }
        viewModel.setLanguage(lngFrom, TranslateSectionViewModel.TranslateLanguageDestination.FROM)
        viewModel.setLanguage(lngTo, TranslateSectionViewModel.TranslateLanguageDestination.TO)
    }

    /**
     * While isInProgress is true both buttons are disabled, so neither language can change mid
     * request.
     */
    private fun updateLanguageButtons(
            fromLang: TranslateSectionViewModel.LanguageData, toLang: TranslateSectionViewModel.LanguageData, isInProgress: Boolean) {

        fromLanguageButton?.apply {
            text = obtainNeededLanguageName(fromLang)
            isEnabled = !isInProgress
        }
        toLanguageButton?.apply {
            text = obtainNeededLanguageName(toLang)
            isEnabled = !isInProgress
        }
    }

    /**
     * The listener is told on every render, even when visibility did not change.
     */
    private fun setSectionVisible(isVisible: Boolean) {
        onTranslateListener.onVisibilityChanged(isVisible)
        val visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        translateLayout?.visibility = visibility
    }

    /**
     * With no translated HTML, nothing changes here and the switcher keeps its last text and
     * enabled state.
     */
    private fun updateTranslationSwitcher(viewState: TranslateLetterInteractor.TranslateViewState, isInProgress: Boolean) {
        val fromLang = viewState.fromLang
        val toLang = viewState.toLang
        val isVisibleTranslateLayout = viewState.isVisible
        val isShowTranslatedText = viewState.isShowTranslatedText
        val translatedHtml = viewState.translatedHtml
        val lastTranslatedLanguages = viewState.lastTranslatedLanguages
        if (translatedHtml.isNullOrEmpty()) {
            return
        }

        translationSwitcher?.apply {
            isEnabled = !isInProgress
            if (isShowTranslatedText) {
                // A null lastTranslatedLanguages counts as a match, so the HTML is pushed and the
                // label offers the original.
                if (lastTranslatedLanguages == null || (lastTranslatedLanguages.first == fromLang && lastTranslatedLanguages.second == toLang)) {
                    setText(R.string.translate_original)
                    onTranslateListener.onTranslated(translatedHtml)
                } else {
                    //languages were changed since the last translation
                    setText(R.string.translate)
                }
            } else {
                // With the original shown, the label offers translation again and the listener
                // drops any translated HTML.
                setText(R.string.translate)
                onTranslateListener.onTranslateCleared()
            }
        }
    }

    private fun obtainNeededLanguageName(languageData: TranslateSectionViewModel.LanguageData): String? {
        return if (useShortNames) languageData.shortText else languageData.text
    }

    private fun createLanguageData(context: Context,
                                   @IdRes lngId: Int,
                                   @StringRes queryLanguageStringId: Int,
                                   @StringRes languageStringId: Int,
                                   @StringRes langShortStringId: Int): TranslateSectionViewModel.LanguageData {
        val queryText = context.getString(queryLanguageStringId)
        val languageText = context.getString(languageStringId)
        val queryShortText = context.getString(langShortStringId)
        return TranslateSectionViewModel.LanguageData(lngId, queryText, languageText, queryShortText)
    }

    /**
     * English and Russian are kept in locals because they are also the defaults passed to
     * restoreLanguages: from English, to Russian.
     */
    private fun initLanguages(view: ViewGroup) {
        val context = view.context
        val engLngData = createLanguageData(
                context,
                R.id.lng_eng, R.string.translate_query_english,
                R.string.language_english, R.string.language_english_short
        )
        val rusLngData = createLanguageData(
                context,
                R.id.lng_rus, R.string.translate_query_russian,
                R.string.language_russian, R.string.language_russian_short
        )
        langData = hashMapOf(
                R.id.lng_eng to engLngData,
                R.id.lng_rus to rusLngData,
                R.id.lng_ger to createLanguageData(
                        context,
                        R.id.lng_ger, R.string.translate_query_german,
                        R.string.language_german, R.string.language_german_short),
                R.id.lng_fra to createLanguageData(
                        context,
                        R.id.lng_fra, R.string.translate_query_french,
                        R.string.language_french, R.string.language_french_short),
                R.id.lng_spa to createLanguageData(
                        context,
                        R.id.lng_spa, R.string.translate_query_spanish,
                        R.string.language_spanish, R.string.language_spanish_short)
        )
        restoreLanguages(engLngData, rusLngData)
    }

    private fun setLanguage(data: TranslateSectionViewModel.LanguageData, destination: TranslateSectionViewModel.TranslateLanguageDestination) {
        viewModel.setLanguage(data, destination)
    }

    private fun showLanguageMenu(destination: TranslateSectionViewModel.TranslateLanguageDestination, anchorView: View) {
        // Only one dropdown is open at a time; the dismiss listener below clears the field so the
        // next tap can open one again.
        if (dropdownWindow != null) {
            return
        }

        val view = View.inflate(anchorView.context, R.layout.translate_dropdown_window, null)
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The window is as wide as its content and as tall as the measured layout.
        dropdownWindow = PopupWindow(anchorView, ViewGroup.LayoutParams.WRAP_CONTENT, view.measuredHeight).apply {
            val context = anchorView.context
            contentView = view
            isOutsideTouchable = true
            isFocusable = true
            elevation = context.resources.getDimension(R.dimen.popup_elevation)

            val (lngFrom, lngTo) = viewModel.getLanguagePair()

            // Example: destination FROM with the pair (eng, rus) highlights English, disables
            // Russian and makes German, French and Spanish clickable. The highlighted current row
            // gets no click listener, so tapping it leaves the window open.
            val currentId: Int
            val oppositeId: Int
            if (destination == TranslateSectionViewModel.TranslateLanguageDestination.FROM) {
                currentId = lngFrom.id
                oppositeId = lngTo.id
            } else {
                currentId = lngTo.id
                oppositeId = lngFrom.id
            }

            languageIds.forEach { id ->
                view.findViewById<TextView?>(id)?.apply {
                    if (id == currentId) {
                        setTextColor(ContextCompat.getColor(context, R.color.contrast_primary))
                    }
                    if (id == oppositeId) {
                        //disabled to prevent choose the same language for "from" and "to" items
                        this.isEnabled = false
                    }
                    if (id != oppositeId && id != currentId) {
                        setOnClickListener {
                            //set language
                            langData[id]?.let { lng -> setLanguage(lng, destination) }
                            // The window closes after every successful pick, which through the
                            // dismiss listener also clears dropdownWindow.
                            dismiss()
                        }
                    }
                }
            }
            setOnDismissListener { dropdownWindow = null }
            showAsDropDown(anchorView, 0, 0)
        }

    }

    /**
     * When hidden, only visibility is applied; buttons, switcher and progress bar keep their old
     * values until a visible state arrives.
     */
    override fun render(viewState: TranslateLetterInteractor.TranslateViewState) {
        val fromLang = viewState.fromLang
        val toLang = viewState.toLang
        val isVisible = viewState.isVisible
        val isInProgress = viewState.isInProgress
        setSectionVisible(isVisible)
        if (isVisible) {
            updateLanguageButtons(fromLang, toLang, isInProgress)
            updateTranslationSwitcher(viewState, isInProgress)
            progressBar?.let {
                if (isInProgress) {
                    it.show()
                } else {
                    it.hide()
                }
            }
        }
    }

    /**
     * If the parent has no translate_layout, nothing is bound and every widget field stays null.
     * useShortNames is set before initLanguages, although labels are only applied later by render.
     */
    fun bindViews(parentView: View) {
        this.translateLayout = parentView.findViewById(R.id.translate_layout)
        translateLayout?.apply {
            this@TranslateSection.useShortNames = !SystemUtils.isWideScreen(context) || SystemUtils.isCompactScreen(context)
            initLanguages(this)
            fromLanguageButton = findViewById(R.id.from_language_button)
            fromLanguageButton?.setOnClickListener {
                showLanguageMenu(TranslateSectionViewModel.TranslateLanguageDestination.FROM, it)
            }

            toLanguageButton = findViewById(R.id.to_language_button)
            toLanguageButton?.setOnClickListener {
                showLanguageMenu(TranslateSectionViewModel.TranslateLanguageDestination.TO, it)
            }

            findViewById<ImageView>(R.id.close_translate_chooser)?.setOnClickListener {
                openMenu()
            }

            findViewById<ImageView>(R.id.swap_translate_languages)?.setOnClickListener {
                swapLanguages()
            }

            translationSwitcher = findViewById<TextView>(R.id.translation_switcher)?.also {
                it.setOnClickListener {
                    switchTranslation()
                }
            }

            progressBar = findViewById(R.id.translate_progressbar)
        }
    }

    override fun showError() {
        // No snackbar is shown if the panel was never bound.
        val context = this.translateLayout?.context ?: return
        val message = context.getString(R.string.translation_error)
        snackBarHost.showSnackbar(message)
    }

    /**
     * Returns false for null or empty text and whenever isTranslatable() reports true; otherwise
     * the text goes to the view model and true is returned. A request from the options menu also
     * stores true in the preference, but only once the panel has been bound, and then asks the
     * model to show the section.
     */
    fun startTranslation(textForTranslate: String?, isClickFromOptionMenu: Boolean): Boolean {
        if (textForTranslate.isNullOrEmpty() || viewModel.isTranslatable()) {
            return false
        }

        viewModel.translateText(textForTranslate)
        if (isClickFromOptionMenu) {
            val context = this.translateLayout?.context
            context?.let {
                saveShowSection(isNeedToShow = true)
            }
        }
        doTranslate(isClickFromOptionMenu)
        return true
    }

    /**
     * apply() writes in the background; isSectionShown reads the same key.
     */
    private fun saveShowSection(isNeedToShow: Boolean)  {
            prefs.edit()
                    .putBoolean("show_translate_section_in_mail", isNeedToShow)
                    .apply()
    }

    private fun doTranslate(isClickFromOptionMenu: Boolean) {
        viewModel.showSection(isClickFromOptionMenu)
    }

    private fun swapLanguages() {
        viewModel.swapLanguages()
    }

    private fun switchTranslation() {
        viewModel.requestTranslation()
    }

    private fun applyNeverTranslate(isClickNeverTranslate: Boolean){
        // The listener is cleared before the model closes the section, so the translated HTML is
        // dropped either way.
        onTranslateListener.onTranslateCleared()
        viewModel.closeSection(isClickNeverTranslate)
    }
    fun isSectionShown(): Boolean {
        // Returns true until some choice has been stored.
        return prefs.getBoolean("show_translate_section_in_mail", true)
    }

    /**
     * Any open language dropdown is closed first; translateLayout!! throws NullPointerException if
     * bindViews found no panel.
     */
    fun openMenu() {
        dropdownWindow?.dismiss()
        showMenu(this.translateLayout!!)
    }
}
