/*
 * Copies the close button and skip button flags from the permission view design DTO into the
 * configuration, in the same order.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOPermissionViewDesignMapper :
    DTOMapper<DTOConfiguration.Config.PermissionViewDesign, Configuration.PermissionViewConfig> {
    override fun map(from: DTOConfiguration.Config.PermissionViewDesign): Configuration.PermissionViewConfig =
        Configuration.PermissionViewConfig(
            from.isWithCloseButton,
            from.isWithSkipButton
        )
}
