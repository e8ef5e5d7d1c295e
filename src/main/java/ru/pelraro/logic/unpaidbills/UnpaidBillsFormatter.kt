/*
 * Supplies Android resource strings to DescriptionConstructor and is the formatting entry point.
 * It answers the fully paid case itself, and otherwise builds a new constructor around itself.
 */
package ru.pelraro.logic.unpaidbills

import android.content.Context

import com.fly.app.mail.R

class UnpaidBillsFormatter(private val context: Context) : DescriptionConstructor.StringsProvider {

    fun formatDescription(info: UnpaidBillsInfo): String {
        return if (info.hasUnpaid) {
            DescriptionConstructor(this).describeUnpaidBills(info)
        } else {
            context.getString(R.string.payments_section_no_unpaid_bills)
        }
    }

    override fun getPluralString(res: Int, quantity: Int, vararg args: Any): String =
        context.resources.getQuantityString(res, quantity, *args)

    override fun getString(res: Int): String = context.getString(res)
}
