package ru.pelraro.config.dto

import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.util.DarkThemeUtils

class DTODarkThemeConfigMapper :
    DTOMapper<DTOConfiguration.Config.DarkTheme, Configuration.DarkThemeConfig> {

    override fun map(from: DTOConfiguration.Config.DarkTheme): Configuration.DarkThemeConfig =
        with(from) {
            Configuration.DarkThemeConfig(
                isDarkThemeEnabled()!!,
                if (SdkUtils.isSystemDarkThemeSupported()) isSystemThemeEnabled()!! else false,
                // "auto" falls back to light where the platform cannot follow the system theme
                when {
                    // Any setting other than "dark" or a supported "auto", including null or
                    // unknown text, maps to LIGHT.
                    getThemeSetting() == "dark" -> DarkThemeUtils.DarkThemeSetting.DARK
                    getThemeSetting() == "auto" && SdkUtils.isSystemDarkThemeSupported() -> DarkThemeUtils.DarkThemeSetting.AUTO
                    else -> DarkThemeUtils.DarkThemeSetting.LIGHT
                },
                isMessageDarkModeEnabled()!!)
        }
}
