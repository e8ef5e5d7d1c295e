/*
 * Answers per merchant name whether the flow is supported and which fee applies. Fee values are
 * kept as strings.
 */
package ru.pelraro.googlepay.repository

/**
 * Per-merchant Google Pay configuration
 */
interface GooglePayConfigurationRepository {

    fun isSupported(merchant: String): Boolean

    fun getFee(merchant: String): Fee?

    data class Fee(
        val feePercentage: String,
        val minFeeAmount: String
    )
}
