package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOSearchConfigMapper : DTOMapper<DTOConfiguration.Config.Search, Configuration.SearchConfig> {
    override fun map(from: DTOConfiguration.Config.Search): Configuration.SearchConfig {
        // allowedRegions is copied into a HashSet, so duplicates collapse and lookups by region
        // are constant time.
        return Configuration.SearchConfig(
                isRequestAnalyticsEnabled = from.isRequestAnalyticsEnabled,
                isMailOfflineSearchEnabled = from.isMailOfflineSearchEnabled,
                isSitesSearchEnabled = from.isSitesSearchEnabled,
                isForceOldMailSearch = from.isForceOldMailSearch,
                allowedRegions = HashSet(from.allowedRegions),
                isUseNewSearchIcon = from.isUseNewSearchIcon,
                isNewMailsSearchEnabled = from.isNewMailsSearchEnabled,
                isOrderByParamEnabled = from.isOrderByParamEnabled,
                isAnalyticsForApiEnabled = from.isAnalyticsForApiEnabled,
        )
    }
}
