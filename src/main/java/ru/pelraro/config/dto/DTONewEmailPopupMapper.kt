/*
 * Copies the popup's enable flags and contacts count from from.newEmailPopup into
 * NewEmailPopupConfig.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

/**
 * Maps the new-email popup section.
 */
class DTONewEmailPopupMapper : DTOMapper<DTOConfiguration.Config, Configuration.NewEmailPopupConfig> {
        override fun map(from: DTOConfiguration.Config): Configuration.NewEmailPopupConfig {
        val popup = from.newEmailPopup

        // These are positional arguments, and three of the flags share a type, so reordering them
        // would swap the flags without a compile error.
        return Configuration.NewEmailPopupConfig(
            popup.isEnabled,
            popup.isEmailToMyselfEnabled,
            popup.isCreateNewTaskEnabled,
            popup.isCreateNewEventEnabled,
            popup.contactsCount
        )
    }
}
