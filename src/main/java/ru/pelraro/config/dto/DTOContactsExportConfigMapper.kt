/*
 * Reads the contacts export section of the whole configuration DTO and builds ContactsExportConfig
 * from four values: the enabled flag, the upload period in hours, the force-export flag and the
 * menu item flag.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOContactsExportConfigMapper : DTOMapper<DTOConfiguration.Config, Configuration.ContactsExportConfig> {
    /**
     * The upload period is passed through as read, with no unit conversion.
     */
    override fun map(from: DTOConfiguration.Config): Configuration.ContactsExportConfig =
            with(from.getContactsExport()) {
                // Argument order must match the ContactsExportConfig constructor, since all
                // four values are positional.
                Configuration.ContactsExportConfig(
                        isEnabled(),
                        getUploadPeriodInHours(),
                        isForceExport(),
                        isHasMenuItem()
                      )
            }

}
