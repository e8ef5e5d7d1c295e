/*
 * Keeps per-account fines and bills counts in the default shared preferences, which
 * UnpaidBillsInfoProvider reads.
 */
package ru.pelraro.logic.unpaidbills

import android.content.Context
import android.preference.PreferenceManager

class UnpaidBillsStorage(context: Context) {

    companion object {

        private fun finesKey(account: String): String {
            return "unpaid_fines_count_$account"
        }

        private fun billsKey(account: String): String {
            return "unpaid_bills_count_$account"
        }
    }

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A null fines count removes its key, so getFinesCount then returns -1; apply() writes the
     * edit asynchronously.
     */
    fun saveCounts(account: String, finesCount: Int?, billsCount: Int) {
        preferences.edit().apply {
            if (finesCount != null) {
                putInt(finesKey(account), finesCount)
            } else {
                remove(finesKey(account))
            }
            putInt(billsKey(account), billsCount)
        }.apply()
    }

    fun getFinesCount(account: String): Int {
        // -1 tells callers that no count was saved for this account.
        return preferences.getInt(finesKey(account), -1)
    }

    fun getBillsCount(account: String): Int {
        return preferences.getInt(billsKey(account), -1)
    }
}
