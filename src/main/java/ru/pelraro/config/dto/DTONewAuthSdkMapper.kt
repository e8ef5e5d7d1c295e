/*
 * Copies the four auth feature flags from the DTO auth section into the domain NewAuthSdkConfig.
 */
package ru.pelraro.config.dto

import ru.pelraro.authorizesdk.domain.models.NewAuthSdkConfig
import ru.pelraro.mailapp.DTOConfiguration

class DTONewAuthSdkMapper : DTOMapper<DTOConfiguration.Config.NewAuthSdkConfig, NewAuthSdkConfig> {
    override fun map(from: DTOConfiguration.Config.NewAuthSdkConfig): NewAuthSdkConfig {
        // Source and target names differ, for example isServiceChooserFragmentIsEnabled feeds
        // isServiceChooserFragmentSdkEnabled, so named arguments keep each pairing explicit.
        return NewAuthSdkConfig(
            isEnabled = from.isEnabled,
            isNativeGoogleSignInSdkEnabled = from.isNativeGoogleSignInEnabled,
            isServiceChooserFragmentSdkEnabled = from.isServiceChooserFragmentIsEnabled,
            isVkMainLoginScreenFragmentSdkEnabled = from.isVkMainLoginScreenFragmentEnabled
        )
    }
}
