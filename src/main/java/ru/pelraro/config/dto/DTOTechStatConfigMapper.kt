package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration
import java.util.regex.Pattern

/**
 * Each forbidden key is compiled as a regex, and an invalid pattern throws PatternSyntaxException.
 */
class DTOTechStatConfigMapper : DTOMapper<DTOConfiguration.Config.TechStats, Configuration.TechStatConfig> {
    override fun map(from: DTOConfiguration.Config.TechStats): Configuration.TechStatConfig {
        return Configuration.TechStatConfig(from.getActivityBundleConsiderableSize(),
                from.getFragmentBundleConsiderableSize(), from.getForbiddenBundleKeys().map { Pattern.compile(it) })
    }
}
