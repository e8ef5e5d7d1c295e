/*
 * Converts the statement statuses plate DTO into its config object, carrying over only the single
 * in-thread flag unchanged.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOStatementStatusesPlateConfigMapper : DTOMapper<DTOConfiguration.Config.StatementStatusesPlateConfig, Configuration.StatementStatusesPlateConfig> {
    override fun map(from: DTOConfiguration.Config.StatementStatusesPlateConfig): Configuration.StatementStatusesPlateConfig {
        return Configuration.StatementStatusesPlateConfig(from.isInThreadEnabled())
    }
}
