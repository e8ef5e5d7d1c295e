/*
 * Maps a nullable UnpaidBillsInfo to short state keys: a coarse one and a detailed one that
 * depends on which counts are positive.
 */
@file:JvmName("UnpaidBillsInfoKt")

package ru.pelraro.logic.unpaidbills

fun UnpaidBillsInfo?.toStatusKey(): String {
    return if (this == null) {
        "null"
    } else if (hasUnpaid) {
        "has_unpaid"
    } else {
        "everything_paid"
    }
}

fun UnpaidBillsInfo?.toDetailedStateKey(): String {
    return when {
        this == null -> "null"
        // Checked before the count branches so that fines is smart-cast to non-null below; fines
        // null with 3 bills gives fines_null_has_bills.
        fines == null -> {
            val billsCount = bills.count
            when {
                billsCount > 0 -> "fines_null_has_bills"
                else -> "fines_null_no_bills"
            }
        }
        fines.count > 0 && bills.count > 0 -> "both_unpaid"
        fines.count > 0 -> "only_fines"
        bills.count > 0 -> "only_bills"
        else -> "everything_paid"
    }
}
