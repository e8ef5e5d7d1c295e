/*
 * Holds the values one Moneta payment plate displays, and gives them value semantics through
 * hand-written equals, hashCode and toString over the same eight properties. The presenter builds
 * one instance per display and passes it to the view. Because equality and hashing use exactly the
 * same fields in the same order, two models built from identical payment data compare equal and
 * hash alike. Consequently any property added to the constructor must also be added to all three
 * methods, or models that differ only in that property will be treated as equal.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta

import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus

class MonetaViewModel(
    val transactionInfo: MailItemTransactionCategory.TransactionInfo,
    val amount: String?,
    val provider: String?,
    val receiptData: LinkedHashMap<String, String>,
    val maxLines: Int,
    val paymentStatus: PlatePaymentStatus,
    val hasPaymentReceipt: Boolean,
    val expandState: ExpandState
) {
    /**
     * Checks identity first, then type, then each property in declaration order, returning false
     * at the first mismatch; receiptData uses map equality, so equal entries in a different
     * insertion order still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MonetaViewModel) {
            return false
        }
        val model = other
        if (transactionInfo != model.transactionInfo) {
            return false
        }
        if (amount != model.amount) {
            return false
        }
        if (provider != model.provider) {
            return false
        }
        if (receiptData != model.receiptData) {
            return false
        }
        if (maxLines != model.maxLines) {
            return false
        }
        if (paymentStatus != model.paymentStatus) {
            return false
        }
        if (hasPaymentReceipt != model.hasPaymentReceipt) {
            return false
        }
        return if (expandState != model.expandState) {
            false
        } else true
    }

    /**
     * Folds each property with multiplier 31; a null string contributes 0 and the boolean
     * contributes 1 or 0, so with a running value r, maxLines 3 gives 31*r+3, and Int overflow
     * simply wraps.
     */
    override fun hashCode(): Int {
        var result = transactionInfo.hashCode()
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + receiptData.hashCode()
        result = 31 * result + maxLines
        result = 31 * result + paymentStatus.hashCode()
        result = 31 * result + (if (hasPaymentReceipt) 1 else 0)
        result = 31 * result + expandState.hashCode()
        return result
    }

    /**
     * Renders every property by string concatenation, so a null amount or provider prints as
     * "null".
     */
    override fun toString(): String {
        return "MonetaViewModel(" +
                "transactionInfo=" + transactionInfo +
                ", amount=" + amount +
                ", provider=" + provider +
                ", receiptData=" + receiptData +
                ", maxLines=" + maxLines +
                ", paymentStatus=" + paymentStatus +
                ", hasPaymentReceipt=" + hasPaymentReceipt +
                ", expandState=" + expandState +
                ")"
    }
}
