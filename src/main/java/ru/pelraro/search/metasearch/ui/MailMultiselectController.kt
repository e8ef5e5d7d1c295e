/*
 * Forwards list-selection requests from row listeners to an attached MailMultiselectModel and
 * relays the model's change events to one selection listener. Nearly every method uses a null-safe
 * call on model. Before attachModel, or after detachModel, these calls do nothing and queries
 * return false, an empty set or null. attachModel also hands this controller to the model, so the
 * link runs both ways. Listener callbacks are posted through a main-thread coroutine scope rather
 * than called directly.
 */
package ru.pelraro.search.metasearch.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ru.pelraro.search.metasearch.data.model.MailMultiselectModel
import ru.pelraro.search.metasearch.ui.search.MetaSearchFragment
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

class MailMultiselectController {

    /**
     * Null until attachModel succeeds; attachModel ignores further models until detachModel clears
     * this field.
     */
    private var model: MailMultiselectModel? = null
    private var multiselectActive: Boolean = false
    /**
     * lateinit, so reading it before it is assigned throws.
     */
    lateinit var fragment: MetaSearchFragment

    /**
     * MainScope dispatches on the Android main thread, so listener callbacks launched here run on
     * the UI thread.
     */
    private val scope: CoroutineScope = MainScope()

    fun attachModel(multiselectModel: MailMultiselectModel) {
        if (model == null) {
            model = multiselectModel
            // Registering back lets the model call the notify methods below.
            multiselectModel.setController(this)
        }
    }

    fun detachModel() {
        model = null
    }

    var selectionListener: OnMailSelectionChangedListener? = null

    interface OnMailSelectionChangedListener {
        fun onMailSelected()
        fun onMailUnselected(isOneElementLeft: Boolean)
        fun onLetterSelectChanged(isSelect: Boolean)
        fun onVerticalSelectChanged(isSelect: Boolean)
        fun onSelectionCleared()
        fun onSelectionChanged()
        fun onEnteredMultiselectMode()
        fun onLeftMultiselectMode()
        fun onAllSelected()
        fun onAllUnselected()
        fun onSelectionToggled(isSelect: Boolean)
    }

    fun beginSelection() {
        model?.beginSelection()
    }

    fun isLetterSelected(mailLetterId: String): Boolean {
        // Comparing to true turns a missing model (null) into false.
        return model?.isLetterSelected(mailLetterId) == true
    }

    fun isMultiselectActive(): Boolean {
        return multiselectActive
    }

    fun invertSelection() {
        model?.restoreSelection()
    }

    fun canSelectLetters(): Boolean {
        return model?.isSelectionActive() == true
    }

    fun enterMultiselectMode() {
        // Launched rather than called inline, so the listener runs on the main dispatcher after
        // this call returns.
        scope.launch {
            selectionListener?.onEnteredMultiselectMode()
        }
    }

    fun leaveMultiselectMode() {
        scope.launch {
            selectionListener?.onLeftMultiselectMode()
        }
    }

    val selectedLetters: Set<SearchResultUi.MailLetter>
        get() = model?.getSelectedItems() ?: emptySet()

    /**
     * Null, not empty, when no model is attached.
     */
    fun getSelectedPositions(): List<Int>? {
        return model?.getSelectedPositions()
    }

    fun clearSelection() {
        model?.endSelection()
    }

    fun selectLetter(letterId:String) {
        model?.selectLetterById(letterId)
    }

    fun notifyMailSelected(items: Set<SearchResultUi.MailLetter>) {
        scope.launch {
            selectionListener?.onMailSelected()
        }
    }

    fun notifyMailUnselected(items: Set<SearchResultUi.MailLetter>, isOneElementLeft: Boolean) {
        scope.launch {
            selectionListener?.onMailUnselected(isOneElementLeft)
        }
    }

    fun selectAll() {
        model?.selectAll2()
    }

    fun selectPositions(list: List<Int>) {
        model?.setSavedSelection(list)
    }

    fun selectPosition(adapterPosition: Int) {
        model?.applySavedSelectionAt(adapterPosition)
    }

    fun togglePosition(adapterPosition: Int) {
        model?.toggleSelection2(adapterPosition)
    }

    fun isMultiselectEnabled():Boolean {
        return model?.isMultiselectEnabled() == true
    }

    fun setSelectAllEnabled(value: Boolean) {
        model?.setMultiselectEnabled(value)
    }
}
