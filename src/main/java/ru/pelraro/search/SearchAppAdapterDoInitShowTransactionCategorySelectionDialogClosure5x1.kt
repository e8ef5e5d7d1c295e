/*
 * Adapts a two-string id and name callback, forwarding both as AdvancedFiltersView.TransactionData
 * to onSelected.
 */
package ru.pelraro.search

import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView

internal class SearchAppAdapterDoInitShowTransactionCategorySelectionDialogClosure5x1(
    val onSelected: (AdvancedFiltersView.TransactionData) -> Unit
) : (String, String) -> Unit {

    override fun invoke(id: String, name: String) {
        onSelected(AdvancedFiltersView.TransactionData(id, name))
    }
}
