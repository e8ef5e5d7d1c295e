/*
 * Maps the floating action button DTO into MenuFabConfig. It translates the numeric icon and
 * background ids into enum values and copies the label flag.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration.MenuFabConfig
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOMenuFabConfigMapper : DTOMapper<DTOConfiguration.Config.Fab, MenuFabConfig> {

    override fun map(from: DTOConfiguration.Config.Fab): MenuFabConfig {
        return MenuFabConfig(
            mapIcon(from.icon),
            mapBackground(from.background),
            from.isShowLabel
        )
    }

    /**
     * Only id 2 selects PEN; any other id, including 0 or a negative value, gives DEFAULT.
     */
    private fun mapIcon(iconId: Int): MenuFabConfig.Icon {
        return when (iconId) {
            FAB_ICON_PEN -> MenuFabConfig.Icon.PEN
            else -> MenuFabConfig.Icon.DEFAULT
        }
    }

    /**
     * Ids 2 and 3 select SQUARE and HEXAGONAL, and anything else gives DEFAULT. The icon and
     * background ids are separate sets, so 2 means PEN for one and SQUARE for the other.
     */
    private fun mapBackground(backgroundId: Int): MenuFabConfig.Background {
        return when (backgroundId) {
            FAB_BACKGROUND_SQUARE -> MenuFabConfig.Background.SQUARE
            FAB_BACKGROUND_HEXAGONAL -> MenuFabConfig.Background.HEXAGONAL
            else -> MenuFabConfig.Background.DEFAULT
        }
    }

    companion object {
        private const val FAB_ICON_PEN = 2

        private const val FAB_BACKGROUND_SQUARE = 2
        private const val FAB_BACKGROUND_HEXAGONAL = 3
    }
}
