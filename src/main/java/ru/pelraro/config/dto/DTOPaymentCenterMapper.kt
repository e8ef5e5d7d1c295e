/*
 * Maps payment center DTO settings field by field and converts only the refresh-after-scanner
 * string through a private parser. All other values, including the URL and the fines and bills
 * limits, pass through unchanged.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

/**
 * Maps payment center settings, turning the refresh string into an enum.
 */
class DTOPaymentCenterMapper :
    DTOMapper<DTOConfiguration.Config.PaymentCenterSettings, Configuration.PaymentCenterSettings> {
    /**
     * The refresh string is matched exactly and case-sensitively, so "ALL" or "all " yields NONE,
     * unlike the upper-cased enum lookup in the promo mapper.
     */
    override fun map(from: DTOConfiguration.Config.PaymentCenterSettings): Configuration.PaymentCenterSettings =
        Configuration.PaymentCenterSettings(
            from.isEnabledInAccountMenu,
            from.isUnpaidBillsCounterEnabled,
            from.url,
            from.finesLimit,
            from.billsLimit,
            from.isQrScannerEnabled,
            parseRefreshWebViewConfig(from.refreshWebviewAfterScanner)
        )

    // Unrecognized values mean no refresh
    private fun parseRefreshWebViewConfig(value: String): Configuration.PaymentCenterSettings.RefreshWebViewConfig =
        when (value) {
            "native_only" -> Configuration.PaymentCenterSettings.RefreshWebViewConfig.NATIVE_ONLY
            "post_message_only" -> Configuration.PaymentCenterSettings.RefreshWebViewConfig.POST_MESSAGE_ONLY
            "all" -> Configuration.PaymentCenterSettings.RefreshWebViewConfig.ALL
            else -> Configuration.PaymentCenterSettings.RefreshWebViewConfig.NONE
        }
}
