/*
 * Adapts a one-shot transaction event into a plain callback: each TransactionData passed to invoke
 * becomes that event's new value.
 */
package ru.pelraro.search.metasearch.ui.mailfilters

import ru.pelraro.search.common.livedata.SingleEventLiveData
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView

internal class MailFiltersViewModelOnMailFiltersTransactionCategoryClickedClosure(
        private val liveData: SingleEventLiveData<AdvancedFiltersView.TransactionData>
) : (AdvancedFiltersView.TransactionData) -> Unit {
    override fun invoke(transactionData: AdvancedFiltersView.TransactionData) {
        liveData.value = transactionData
    }
}
