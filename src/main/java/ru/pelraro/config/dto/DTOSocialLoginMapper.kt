/*
 * Builds social login settings from the full config's social login section, copying eleven values
 * into the constructor unchanged.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOSocialLoginMapper : DTOMapper<DTOConfiguration.Config, Configuration.SocialLoginConfig> {
    override fun map(from: DTOConfiguration.Config): Configuration.SocialLoginConfig {
        val socialLogin = from.getSocialLogin()
        // Arguments are positional and most are Boolean, so a swapped pair would still compile;
        // keep this order matched to the constructor's parameters.
        return Configuration.SocialLoginConfig(
            socialLogin.getVkconnectHost(),
            socialLogin.isVkconnectSignupEnabled(),
            socialLogin.isVkconnectLoginEnabled(),
            socialLogin.getVkconnectScopes(),
            socialLogin.isSuperAppKitEnabled(),
            socialLogin.isOnetapEnabled(),
            socialLogin.isForceVkRegEnabled(),
            socialLogin.isVkRegWithOnlyEmail(),
            socialLogin.isVkRegWithFullData(),
            socialLogin.getVkBindLoginSuggestedDomains(),
            socialLogin.isSuperAppKitLibverifyEnabled()
        )
    }
}
