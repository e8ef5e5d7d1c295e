/*
 * Navigator for single search, keeping the application context. The nested FiltersResultReceiver
 * takes results that come back as Bundles read through AdvancedFiltersPickersActivity. It hands
 * date range, folder and transaction category results to whichever of its three optional callbacks
 * is set. Each value is forwarded only when both of its parts can be read from the bundle.
 */
package ru.pelraro.portal.kit.search

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import java.util.Date
import ru.pelraro.portal.kit.config.search.SingleSearchNavigator
import ru.pelraro.ui.AdvancedFiltersPickersActivity

class SingleSearchNavigatorImpl(private val appContext: Context) : SingleSearchNavigator {

    /**
     * Because the Handler is null, onReceiveResult runs directly on the thread that delivers the
     * result instead of being posted to a looper.
     */
    private class FiltersResultReceiver protected constructor() : ResultReceiver(null) {
        private var dateSelectedCallback: ((Date, Date) -> Unit)? = null
        private var folderSelectedCallback: ((Long, String) -> Unit)? = null
        private var transactionSelectedCallback: ((String, String) -> Unit)? = null

        /**
         * resultCode is ignored, and a null bundle drops the result. Every callback that is set is
         * tried in turn, so one bundle holding several kinds of extras can fire several callbacks.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            if (resultData != null) {
                dateSelectedCallback?.let { onDateSelected ->
                    deliverDate(resultData, onDateSelected)
                }

                folderSelectedCallback?.let { onFolderSelected ->
                    deliverFolder(resultData, onFolderSelected)
                }

                transactionSelectedCallback?.let { onTransactionSelected ->
                    deliverTransaction(resultData, onTransactionSelected)
                }
            }
        }

        /**
         * Both ends of the range are required. A bundle with only a begin date invokes nothing.
         */
        private fun deliverDate(data: Bundle, onDateSelected: (Date, Date) -> Unit) {
            with(AdvancedFiltersPickersActivity) {
                val beginDate = beginDateFromBundle(data)
                val endDate = endDateFromBundle(data)
                if (beginDate != null && endDate != null) {
                    onDateSelected(beginDate, endDate)
                }
            }
        }

        /**
         * The folder object and its name are read separately. The callback receives the folder's
         * id together with that name.
         */
        private fun deliverFolder(data: Bundle, onFolderSelected: (Long, String) -> Unit) {
            with(AdvancedFiltersPickersActivity) {
                val folder = folderFromBundle(data)
                val folderName = folderNameFromBundle(data)
                if (folder != null && folderName != null) {
                    onFolderSelected(folder.id, folderName)
                }
            }
        }

        /**
         * The callback receives the category's name property followed by the name read separately
         * from the bundle.
         */
        private fun deliverTransaction(data: Bundle, onTransactionSelected: (String, String) -> Unit) {
            with(AdvancedFiltersPickersActivity) {
                val transactionCategory = transactionCategoryFromBundle(data)
                val name = transactionCategoryNameFromBundle(data)
                if (transactionCategory != null && name != null) {
                    onTransactionSelected(transactionCategory.name, name)
                }
            }
        }
    }

    companion object
}
