/*
 * Copies the payment-plate section of the DTO into MailsListPaymentPlatesConfig. It turns the
 * enabled plate names into PayFromLetterPlate values and the merchant lists into sets, which drops
 * duplicates. The preview, map and close-button fields pass through unchanged.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration.MailsListPaymentPlatesConfig
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.mailapp.DTOConfiguration

class DTOMailsListPaymentPlatesMapper : DTOMapper<DTOConfiguration.Config.MailsListPaymentPlates, MailsListPaymentPlatesConfig> {

    override fun map(from: DTOConfiguration.Config.MailsListPaymentPlates): MailsListPaymentPlatesConfig {

        // Names that PayFromLetterPlate.from can't resolve give null and are dropped, so an
        // unknown plate is ignored and the mapping does not fail.
        val allowedPlates = from.enabled
            .mapNotNull { PayFromLetterPlate.from(it) }
            .toSet()

        val isPreviewImageEnabled = from.isPreviewImageEnabled
        val isMapEnabled = from.isMapEnabled
        val mapZoom = from.mapZoom
        val mapUrl = from.mapUrl
        val isCloseButtonEnabled = from.isCloseButtonEnabled

        val allowedMerchants = from.allowedMerchants.toSet()

        val excludedMerchants = from.excludedMerchants.toSet()

        // The arguments are positional, so their order must match the config constructor's
        // parameters.
        return MailsListPaymentPlatesConfig(
            allowedPlates,
            isPreviewImageEnabled,
            isMapEnabled,
            mapZoom,
            mapUrl,
            isCloseButtonEnabled,
            allowedMerchants,
            excludedMerchants
        )
    }
}
