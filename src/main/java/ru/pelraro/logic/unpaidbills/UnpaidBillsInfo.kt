/*
 * Counts and display text for unpaid fines and bills; a missing fines entry counts as zero.
 */
package ru.pelraro.logic.unpaidbills

data class UnpaidBillsInfo(val fines: PaidEntity?,
                           val bills: PaidEntity) {

    val hasUnpaid: Boolean
        get() = (fines?.count ?: 0) > 0 || bills.count > 0

    data class PaidEntity(val count: Int, val displayableValue: String)
}
