/*
 * Maps the dark theme DTO to DarkThemeConfig, gating auto mode on
 * SdkUtils.isSystemDarkThemeSupported(). The gate applies both to the auto flag and to the default
 * setting.
 */
package ru.pelraro.config.dto

import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.util.DarkThemeUtils

class DTODarkThemeConfigMapper :
    DTOMapper<DTOConfiguration.Config.DarkTheme, Configuration.DarkThemeConfig> {

    override fun map(from: DTOConfiguration.Config.DarkTheme): Configuration.DarkThemeConfig =
        with(from) {
            // The values follow constructor order: enabled flag, auto flag, default setting, then
            // the alternative night-mode method flag.
            Configuration.DarkThemeConfig(
                isDarkThemeEnabled(),
                if (SdkUtils.isSystemDarkThemeSupported()) isAutoEnabled() else false,
                // "auto" falls back to light where the platform cannot follow the system theme
                when {
                    // Only the exact lowercase strings "dark" and "auto" match. Any other value,
                    // including "Dark", gives LIGHT. For example, "auto" without system support
                    // gives LIGHT, and the auto flag is false.
                    getDefaultState() == "dark" -> DarkThemeUtils.DarkThemeSetting.DARK
                    getDefaultState() == "auto" && SdkUtils.isSystemDarkThemeSupported() -> DarkThemeUtils.DarkThemeSetting.AUTO
                    else -> DarkThemeUtils.DarkThemeSetting.LIGHT
                },
                isUseAltNightModeMethod())
        }
}
