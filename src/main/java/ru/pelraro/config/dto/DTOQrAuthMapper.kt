/*
 * Builds the QR-auth config from the qrAuth block nested in the full configuration DTO, copying
 * its web-auth flag, both warning flags and helpNoAccount unchanged.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOQrAuthMapper : DTOMapper<DTOConfiguration.Config, Configuration.QrAuthConfig> {
    override fun map(from: DTOConfiguration.Config): Configuration.QrAuthConfig {
        return from.qrAuth.run {
            Configuration.QrAuthConfig(
                isWebAuthEnabled,
                isShowConfirmWarning,
                isShowDomainWarning,
                helpNoAccount
            )
        }
    }
}
