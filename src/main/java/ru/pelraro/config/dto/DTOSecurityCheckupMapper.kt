/*
 * Copies the security-checkup DTO's promo flag, registration-day threshold, show period in days
 * and helper wait timeout in milliseconds into the domain config, without checking any of them.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOSecurityCheckupMapper : DTOMapper<DTOConfiguration.Config.SecurityCheckup, Configuration.SecurityCheckupConfig> {

    override fun map(from: DTOConfiguration.Config.SecurityCheckup): Configuration.SecurityCheckupConfig {
        return Configuration.SecurityCheckupConfig(
            from.isShowPromo,
            from.daysAfterRegistration,
            from.showPeriodDays,
            from.helperAwaitTimeoutMs
        )
    }
}
