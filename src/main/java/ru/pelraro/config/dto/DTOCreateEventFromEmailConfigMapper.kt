/*
 * Builds CreateEventFromEmailConfig from its DTO, copying only the enabled flag.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOCreateEventFromEmailConfigMapper(
        ) : DTOMapper<DTOConfiguration.Config.CreateEventFromEmailConfig, Configuration.CreateEventFromEmailConfig> {

    override fun map(from: DTOConfiguration.Config.CreateEventFromEmailConfig): Configuration.CreateEventFromEmailConfig =
            with(from) {
                // Inside with(from), isEnabled() resolves on the DTO, and this constructor call is
                // the result.
                Configuration.CreateEventFromEmailConfig(isEnabled())


            }
}
