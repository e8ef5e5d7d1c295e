/*
 * Copies the search DTO's flags into the domain search config one-to-one. The allowed regions go
 * into a new HashSet, which drops duplicates and separates the result from the DTO's list, so
 * later changes to that list do not reach it.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOSearchConfigMapper : DTOMapper<DTOConfiguration.Config.Search, Configuration.SearchConfig> {
    override fun map(from: DTOConfiguration.Config.Search): Configuration.SearchConfig {
        return Configuration.SearchConfig(
                from.isRequestAnalyticsEnabled,
                from.isMailOfflineSearchEnabled,
                from.isSitesSearchEnabled,
                from.isForceOldMailSearch,
                HashSet(from.allowedRegions),
                from.isUseNewSearchIcon,
                from.isNewMailsSearchEnabled,
                from.isOrderByParamEnabled,
                from.isAnalyticsForApiEnabled,
        )
    }
}
