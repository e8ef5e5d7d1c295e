package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration
import java.util.Locale

class DTOAccountManagerAnalyticsMapper : DTOMapper<DTOConfiguration.Config, Collection<Configuration.AccountManagerAnalytics>> {

    override fun map(from: DTOConfiguration.Config): Collection<Configuration.AccountManagerAnalytics> {
        // Lowercasing uses Locale.ROOT, so the device locale (for example Turkish dotted and
        // dotless i) cannot change the result.
        return from.accountManagerAnalytics.map {
            Configuration.AccountManagerAnalytics(
                    it.name.lowercase(Locale.ROOT),
                    it.type.lowercase(Locale.ROOT)
            )
        }
    }
}
