/*
 * Turns an UnpaidBillsInfo into one summary sentence, fetching all text through the nested
 * StringsProvider so the logic is not tied to a Context. The fines phrase comes first when fines
 * exist, then the bills phrase, joined by a comma.
 */
package ru.pelraro.logic.unpaidbills

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

import com.fly.app.mail.R

class DescriptionConstructor(private val stringsProvider: StringsProvider) {

    interface StringsProvider {
        fun getString(@StringRes res: Int) : String
        fun getPluralString(@PluralsRes res : Int, quantity : Int,  vararg args : Any) : String
    }

    fun describeUnpaidBills(info: UnpaidBillsInfo): String {
        if (!info.hasUnpaid) {
            return stringsProvider.getString(R.string.payments_section_no_unpaid_bills)
        }
        val builder = StringBuilder()
        info.fines?.let {
            val finesPart = if (it.count == 0) {
                stringsProvider.getString(R.string.payments_section_no_fines)
            } else {
                stringsProvider.getPluralString(R.plurals.unpaid_fines, it.count, it.displayableValue)
            }
            builder.append(finesPart)

            // When fines exist and bills are zero, the result is only the fines phrase, so no
            // trailing comma or zero-bills plural is added.
            if (info.bills.count == 0) {
                return builder.toString()
            }

            builder.append(", ")
        }

        val billsPart = stringsProvider.getPluralString(R.plurals.unpaid_bills, info.bills.count, info.bills.displayableValue)
        builder.append(billsPart)
        return builder.toString()
    }
}
