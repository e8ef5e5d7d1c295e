/*
 * Maps the configured menu FAB background to the matching Fab variant: hexagonal, square, or round
 * for the default background.
 */
package ru.pelraro.ui.fab

import ru.pelraro.config.Configuration
import ru.pelraro.ui.Fab

class FabViewProvider {
    fun createFab(config: Configuration.MenuFabConfig): Fab {
        return when (config.background) {
            Configuration.MenuFabConfig.Background.HEXAGONAL -> Fab.Hexagonal(config)
            Configuration.MenuFabConfig.Background.SQUARE -> Fab.Square(config)
            Configuration.MenuFabConfig.Background.DEFAULT -> Fab.Round(config)
        }
    }
}
