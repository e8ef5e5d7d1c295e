/*
 * Wraps the DTO list of vendors for which the add-widget dialog is unsupported in an
 * AndroidOsSystemFeatureConfig, passing the list through without changes.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOAndroidOsSystemFeatureConfigMapper : DTOMapper<DTOConfiguration.Config.AndroidOsSystemFeatureConfig, Configuration.AndroidOsSystemFeatureConfig> {

    override fun map(from: DTOConfiguration.Config.AndroidOsSystemFeatureConfig): Configuration.AndroidOsSystemFeatureConfig {
        return Configuration.AndroidOsSystemFeatureConfig(
            from.notSupportAddWidgetDialogVendors
        )
    }
}
