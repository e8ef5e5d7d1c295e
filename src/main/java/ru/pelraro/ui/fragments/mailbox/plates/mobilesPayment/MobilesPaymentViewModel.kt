/*
 * Holds the immutable values the plate renders and compares them by value: equals and hashCode
 * cover all four fields, and toString prints them all.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mobilesPayment

class MobilesPaymentViewModel(
        val rechargeThreshold: String,
        val phoneNumber: String,
        val providerLogoUrl: String?,
        val showExpanded: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobilesPaymentViewModel) return false

        if (rechargeThreshold != other.rechargeThreshold) return false
        if (phoneNumber != other.phoneNumber) return false
        if (providerLogoUrl != other.providerLogoUrl) return false
        if (showExpanded != other.showExpanded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rechargeThreshold.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        // A null logo URL contributes 0 to the hash, which matches equals treating two null URLs
        // as equal.
        result = 31 * result + (providerLogoUrl?.hashCode() ?: 0)
        // For example, two models that differ only in showExpanded differ here by exactly 1 before
        // any later mixing.
        result = 31 * result + (if (showExpanded) 1 else 0)
        return result
    }

    override fun toString(): String =
            "MobilesPaymentViewModel(rechargeThreshold=$rechargeThreshold, phoneNumber=$phoneNumber, " +
                    "providerLogoUrl=$providerLogoUrl, showExpanded=$showExpanded)"
}
