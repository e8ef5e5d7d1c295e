/*
 * Converts the Google Pay section of the raw configuration into the payment-plates config. Plate
 * locations, the merchant-filter mode and regex lists arrive as strings and are translated into
 * enums and compiled patterns. Unknown or invalid entries are dropped or replaced by a default
 * rather than failing the mapping. The merchant id is read from the Google Pay level; every other
 * value comes from its nested paymentPlates block.
 */
package ru.pelraro.config.dto

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "DTOGooglePayPaymentPlatesMapper")
class DTOGooglePayPaymentPlatesMapper : DTOMapper<DTOConfiguration.Config, Configuration.GooglePayPaymentPlatesConfig> {

    /**
     * Unknown location strings are dropped, and the LinkedHashSet removes duplicates while keeping
     * first-seen order, e.g. ["mail_read","foo","mail_read","mails_list"] gives {MAIL_READ,
     * MAILS_LIST}.
     */
    private fun parseLocations(locations: List<String>): Set<Configuration.PlateLocation> {
        return locations.mapNotNullTo(LinkedHashSet()) { parseLocation(it) }
    }

    /**
     * Fees map one-to-one in input order; the values are passed through without range checks.
     */
    private fun mapFees(list: List<DTOConfiguration.Config.GooglePay.PaymentPlates.Fee>): List<Configuration.GooglePayPaymentPlatesConfig.Fee> {
        return list.map { Configuration.GooglePayPaymentPlatesConfig.Fee(it.merchantId, it.feePercentage, it.minFeeSum) }
    }

    /**
     * Matching is exact and case-sensitive, so "Mail_Read" yields null and parseLocations skips
     * it.
     */
    private fun parseLocation(location: String): Configuration.PlateLocation? {
        return when (location) {
            "inside_thread" -> Configuration.PlateLocation.INSIDE_THREAD
            "mails_list" -> Configuration.PlateLocation.MAILS_LIST
            "mail_read" -> Configuration.PlateLocation.MAIL_READ
            else -> null
        }
    }

    /**
     * Any value other than the two list modes falls back to ALL.
     */
    private fun parseMerchantsFilter(value: String): Configuration.MerchantsFilter {
        return when (value) {
            "white_list" -> Configuration.MerchantsFilter.WHITE_LIST
            "black_list" -> Configuration.MerchantsFilter.BLACK_LIST
            else -> Configuration.MerchantsFilter.ALL
        }
    }

    /**
     * A malformed regex is logged and returns null, so the mapNotNull callers skip only that
     * pattern instead of aborting the whole mapping.
     */
    private fun compilePattern(regex: String): Pattern? {
        return try {
            Pattern.compile(regex)
        } catch (e: PatternSyntaxException) {
            log.e("Failed to parse pattern!", e)
            null
        }
    }

    override fun map(from: DTOConfiguration.Config): Configuration.GooglePayPaymentPlatesConfig {
        val merchantId = from.googlePay.merchantId
        val plates = from.googlePay.paymentPlates
        // The plate locations are read from the DTO's blockedProviders list.
        val enabledForPlates = parseLocations(plates.blockedProviders)
        val forceGooglePayButton = plates.isForceGooglePayButtonOnPlate
        val allowCreditCardFallback = plates.isAllowCreditCardFallback
        val gatewayMerchantId = plates.gatewayMerchantId
        val merchantFilter = parseMerchantsFilter(plates.filterMerchants)
        val merchantsCustomFilter = plates.customFilter.mapNotNull(::compilePattern).toSet()
        val merchantsWithVisaSupport = plates.merchantsWithVisaSupport.mapNotNull(::compilePattern).toSet()
        val merchantsRequiredSubject = plates.merchantsRequiredSubject.mapNotNull(::compilePattern).toSet()
        val fees = mapFees(plates.fees)
        // Arguments are positional, so merchantId must stay fourth, between the two flags and
        // gatewayMerchantId.
        return Configuration.GooglePayPaymentPlatesConfig(enabledForPlates, forceGooglePayButton, allowCreditCardFallback, merchantId, gatewayMerchantId, merchantFilter, merchantsCustomFilter, merchantsWithVisaSupport, merchantsRequiredSubject, fees)
    }

    companion object {
        /**
         * A single logger is shared by all instances and is used by compilePattern.
         */
        private val log = Log.getLog(DTOGooglePayPaymentPlatesMapper::class.java)
    }
}
