/*
 * Copies the enabled flag and bundle size threshold from the DTO into the big-bundle save config,
 * in that order, with no range check.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOBigBundleConfigMapper : DTOMapper<DTOConfiguration.Config.BigBundleSaveConfig, Configuration.BigBundleSaveConfig> {
    override fun map(
            from: DTOConfiguration.Config.BigBundleSaveConfig): Configuration.BigBundleSaveConfig {
        return Configuration.BigBundleSaveConfig(
                from.isEnabled(),
                from.getBundleSizeThreshold());
    }

}
