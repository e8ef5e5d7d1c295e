/*
 * Answers Google Pay questions for a merchant by reading the payment plates section of the
 * supplied Configuration.
 */
package ru.pelraro.ui.fragments.mailbox.plates.googlepay

import ru.pelraro.config.Configuration
import ru.pelraro.googlepay.repository.GooglePayConfigurationRepository

class GooglePayConfigurationRepositoryImpl(private val configuration: Configuration) : GooglePayConfigurationRepository {

    override fun isSupported(merchant: String) =
        configuration.googlePayPaymentPlatesConfig.isMerchantSupported(merchant)

    /**
     * Returns null when the config holds no fee for the merchant; otherwise builds the
     * repository's own Fee from the percentage and minimum sum.
     */
    override fun getFee(merchant: String): GooglePayConfigurationRepository.Fee? =
        configuration.googlePayPaymentPlatesConfig.getFeeForMerchant(merchant)?.let {
            GooglePayConfigurationRepository.Fee(it.feePercentage, it.minFeeSum)
        }

}
