/*
 * Converts the user themes DTO into theme data, rebuilding each theme's light and dark image lists
 * as config image objects.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOUserThemeMapper : DTOMapper<DTOConfiguration.Config.UserThemes, Configuration.UserThemeData> {
    override fun map(from: DTOConfiguration.Config.UserThemes): Configuration.UserThemeData {
        val themes = mutableListOf<Configuration.Theme>()
        // Themes keep input order; an empty themes list still yields data with the enabled flag
        // copied.
        from.getThemesData().forEach { themesData ->
            val imagesLight = mutableListOf<Configuration.ThemeImages>()
            // New lists per theme keep images from leaking between themes; a theme with three
            // light and two dark images gets lists of three and two.
            val imagesDark = mutableListOf<Configuration.ThemeImages>()
            themesData.getLight().getImages().forEach { lightTheme ->
                imagesLight.add(Configuration.ThemeImages(lightTheme.getName(),
                    lightTheme.getSmall(),
                    lightTheme.getNormal(),
                    lightTheme.getLarge(),
                    lightTheme.getXlarge()))
            }
            themesData.getDark().getImages().forEach { darkTheme ->
                imagesDark.add(Configuration.ThemeImages(darkTheme.getName(),
                    darkTheme.getSmall(),
                    darkTheme.getNormal(),
                    darkTheme.getLarge(),
                    darkTheme.getXlarge()))
            }
            themes.add(Configuration.Theme(themesData.getName(), imagesLight, imagesDark))
        }

        return Configuration.UserThemeData(
            from.isEnabled(),
            themes
        )
    }
}
