/*
 * Builds the total clean config from the full config's available folder ids.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOTotalCleanFolderIdsMapper : DTOMapper<DTOConfiguration.Config, Configuration.TotalCleanConfig> {
    override fun map(from: DTOConfiguration.Config): Configuration.TotalCleanConfig {
        val totalCleanConfig = from.getTotalClean()
        // toSet drops duplicates and keeps first-seen order, so [3, 3, 5] becomes {3, 5}.
        return Configuration.TotalCleanConfig(
                totalCleanConfig.getAvailableFolderIds().toSet()
        )
    }
}
