/*
 * Wraps the single accounts-chooser cycle flag into the app's design config.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOLeelooDesignMapper : DTOMapper<DTOConfiguration.Config.LeelooDesign, Configuration.LeelooDesign> {
    override fun map(from: DTOConfiguration.Config.LeelooDesign): Configuration.LeelooDesign {
        return Configuration.LeelooDesign(from.isAccountsChooserCycleEnabled)
    }
}
