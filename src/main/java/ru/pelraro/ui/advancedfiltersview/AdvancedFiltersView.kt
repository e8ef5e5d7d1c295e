package ru.pelraro.ui.advancedfiltersview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.fly.app.mail.R
import java.io.Serializable
import java.text.DateFormat
import java.util.Date

/**
 * The advanced search filters under the search field: attachments, flagged and unread switches, and
 * folder, dates and transaction category choices. Each change goes to the
 * [AdvancedFiltersListener]; a tap on a choice asks the listener to pick it, a long tap clears it.
 */
class AdvancedFiltersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    data class FolderData(val id: Long, val name: String) : Serializable

    data class TransactionData(val name: String, val title: String) : Serializable {
        val category: String get() = name
    }

    data class DatesRange(val beginDate: Date?, val endDate: Date?) : Serializable {
        val startDate: Date? get() = beginDate
    }

    data class FiltersConfig(
        val withAttachments: Boolean,
        val flagged: Boolean,
        val unread: Boolean,
        val folderData: FolderData?,
        val datesRange: DatesRange?,
        val transactionData: TransactionData?
    ) : Serializable {
        fun hasActiveFilters(): Boolean =
            withAttachments || flagged || unread || folderData != null || datesRange != null || transactionData != null

        // The names the search screen reads the same values under
        val isWithAttachments: Boolean get() = withAttachments
        val isFlagged: Boolean get() = flagged
        val isUnread: Boolean get() = unread
        val firstToggle: Boolean get() = withAttachments
        val secondToggle: Boolean get() = flagged
        val thirdToggle: Boolean get() = unread
        val folder: FolderData? get() = folderData
        val dateRange: DatesRange? get() = datesRange
        val transaction: TransactionData? get() = transactionData
        val isAnyFilterSelected: Boolean get() = hasActiveFilters()
    }

    interface AdvancedFiltersListener {
        fun onFiltersChanged()
        fun onFolderClick() {}
        fun onFolderCleared() {}
        fun onDateClick() {}
        fun onDateCleared() {}
        fun onCategoryClick() {}
        fun onCategoryCleared() {}

        /** The panel was closed with its choices applied. */
        fun onFiltersApplied() {}

        /** The panel was closed with nothing changed. */
        fun onFiltersClosed() {}
    }

    private var listener: AdvancedFiltersListener? = null
    private var expandableViewListener: ExpandableViewGroup.ExpandableViewListener? = null
    private var previousConfig = FiltersConfig(false, false, false, null, null, null)
    private var folder: FolderData? = null
    private var dates: DatesRange? = null
    private var transaction: TransactionData? = null
    private var foldersEnabled = true
    private var transactionsEnabled = true
    private var labelsEnabled = true
    private var expanded = false
    private var datesEnabled = true
    private var changedSinceExpand = false
    private var onExpandedListener: (() -> Unit)? = null

    private val attachments = CheckBox(context).apply { setText(R.string.advanced_filters_attachments) }
    private val flaggedBox = CheckBox(context).apply { setText(R.string.advanced_filters_flagged) }
    private val unreadBox = CheckBox(context).apply { setText(R.string.advanced_filters_unread) }
    private val folderView = TextView(context)
    private val datesView = TextView(context)
    private val transactionView = TextView(context)

    init {
        orientation = VERTICAL
        visibility = View.GONE
    }

    /** Builds the filter rows; call once the enabled choices are set. */
    fun init() {
        removeAllViews()
        for (box in listOf(attachments, flaggedBox, unreadBox)) {
            box.setOnCheckedChangeListener { _, _ -> notifyChanged() }
            addView(box)
        }
        if (foldersEnabled) addChoice(folderView, { listener?.onFolderClick() }) { setFolder(null); listener?.onFolderCleared() }
        if (datesEnabled) addChoice(datesView, { listener?.onDateClick() }) { setDatesRange(null); listener?.onDateCleared() }
        if (transactionsEnabled) addChoice(transactionView, { listener?.onCategoryClick() }) {
            setTransaction(null); listener?.onCategoryCleared()
        }
        refreshChoices()
    }

    private fun addChoice(view: TextView, onClick: () -> Unit, onClear: () -> Unit) {
        view.setOnClickListener { onClick() }
        view.setOnLongClickListener { onClear(); true }
        addView(view)
    }

    private fun refreshChoices() {
        folderView.text = folder?.name ?: context.getString(R.string.advanced_filters_folder)
        datesView.text = dates?.let { range ->
            val format = DateFormat.getDateInstance(DateFormat.SHORT)
            listOfNotNull(range.beginDate, range.endDate).joinToString(" – ") { format.format(it) }
        } ?: context.getString(R.string.advanced_filters_dates)
        transactionView.text = transaction?.title ?: context.getString(R.string.advanced_filters_category)
    }

    private fun notifyChanged() {
        changedSinceExpand = true
        listener?.onFiltersChanged()
    }

    fun setAdvancedFiltersListener(listener: AdvancedFiltersListener) {
        this.listener = listener
    }

    fun setExpandableViewListener(listener: ExpandableViewGroup.ExpandableViewListener) {
        expandableViewListener = listener
    }

    fun setFoldersEnabled(enabled: Boolean) {
        foldersEnabled = enabled
    }

    fun setTransactionsEnabled(enabled: Boolean) {
        transactionsEnabled = enabled
    }

    fun setLabelsEnabled(enabled: Boolean) {
        labelsEnabled = enabled
    }

    fun setFolderFilterAvailable(available: Boolean) = setFoldersEnabled(available)

    fun setDatesFilterAvailable(available: Boolean) {
        datesEnabled = available
    }

    /** Called each time the panel opens. */
    fun setOnExpandedListener(listener: () -> Unit) {
        onExpandedListener = listener
    }

    fun collectFilters() = getFiltersConfig()

    /** Clears every choice without reporting it as a change. */
    fun resetFilters() = setFiltersConfig(FiltersConfig(false, false, false, null, null, null))

    fun setSelectedFolder(folderData: FolderData?) = setFolder(folderData)

    fun setSelectedDatesRange(range: DatesRange?) = setDatesRange(range)

    fun setSelectedTransactionCategory(data: TransactionData?) = setTransaction(data)

    fun getFiltersConfig() = FiltersConfig(
        attachments.isChecked, flaggedBox.isChecked, unreadBox.isChecked, folder, dates, transaction
    )

    /** Shows [config] without reporting it as a change. */
    fun setFiltersConfig(config: FiltersConfig) {
        val current = listener
        listener = null
        attachments.isChecked = config.withAttachments
        flaggedBox.isChecked = config.flagged
        unreadBox.isChecked = config.unread
        folder = config.folderData
        dates = config.datesRange
        transaction = config.transactionData
        refreshChoices()
        listener = current
    }

    fun getPreviousFiltersConfig(): FiltersConfig = previousConfig

    fun setPreviousFiltersConfig(config: FiltersConfig) {
        previousConfig = config
    }

    fun getFolder(): FolderData? = folder

    fun setFolder(folderData: FolderData?) {
        folder = folderData
        refreshChoices()
        notifyChanged()
    }

    fun getDatesRange(): DatesRange? = dates

    fun setDatesRange(range: DatesRange?) {
        dates = range
        refreshChoices()
        notifyChanged()
    }

    fun getTransaction(): TransactionData? = transaction

    fun setTransaction(data: TransactionData?) {
        transaction = data
        refreshChoices()
        notifyChanged()
    }

    fun isExpanded(): Boolean = expanded

    fun expand() = setExpanded(true)

    fun expandImmediately() = setExpanded(true)

    fun collapse() = setExpanded(false)

    private fun setExpanded(expand: Boolean) {
        if (expand == expanded) return
        expanded = expand
        if (expand) {
            changedSinceExpand = false
            onExpandedListener?.invoke()
        } else if (changedSinceExpand) {
            listener?.onFiltersApplied()
        } else {
            listener?.onFiltersClosed()
        }
        visibility = if (expand) View.VISIBLE else View.GONE
        expandableViewListener?.onProgressChanged(if (expand) 1f else 0f)
    }
}
