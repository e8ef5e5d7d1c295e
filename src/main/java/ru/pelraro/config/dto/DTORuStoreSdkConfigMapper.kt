/*
 * Maps the RuStore SDK DTO into the domain SDK config. It copies the push flags, project id and
 * analytics flag, nests the show-push fields into a ShowPushConfig, and parses the preferred host
 * text.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.config.RustoreInfoProvider
import ru.pelraro.mailapp.DTOConfiguration

class DTORuStoreSdkConfigMapper(private val rustoreInfoProvider: RustoreInfoProvider
) : DTOMapper<DTOConfiguration.Config.RustoreSdk, Configuration.RuStoreSdkConfig> {
    /**
     * The text is lower-cased before matching, so "FORCE_MAIL" selects FORCE_MAIL; unknown values
     * fall back to AUTO, not AUTO_SDK.
     */
    private fun parsePreferredHost(value: String): Configuration.RuStoreSdkConfig.PreferredHost {
        return when (value.lowercase()) {
            "auto_sdk" -> Configuration.RuStoreSdkConfig.PreferredHost.AUTO_SDK
            "force_mail" -> Configuration.RuStoreSdkConfig.PreferredHost.FORCE_MAIL
            "force_rustore" -> Configuration.RuStoreSdkConfig.PreferredHost.FORCE_RUSTORE
            else -> Configuration.RuStoreSdkConfig.PreferredHost.AUTO
        }
    }
    /**
     * The all-apps flag is true only when push SDK init is also on, so init false with all-apps
     * true gives false.
     */
    override fun map(from: DTOConfiguration.Config.RustoreSdk) =
        Configuration.RuStoreSdkConfig(
            from.isInitPushSdk,
            from.isInitPushSdk && from.isInitPushSdkForAllApps,
            from.projectId,
            from.isPushAnalyticsEnabled,
            Configuration.RuStoreSdkConfig.ShowPushConfig(from.showPushConfig.isEnabled, from.showPushConfig.rustoreMinVersion, from.showPushConfig.isHostBgPermissionRequired),
            parsePreferredHost(from.preferredHost),
        )
}
