/*
 * Maps the two-step auth DTO to its config, turning the enter button position string into an enum
 * constant.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOTwoStepConfigMapper : DTOMapper<DTOConfiguration.Config.AuthFlow.TwoStepAuth, Configuration.TwoStepAuth> {
    /**
     * Matching ignores case, but a string matching no constant makes first throw
     * NoSuchElementException, failing the whole mapping.
     */
    override fun map(from: DTOConfiguration.Config.AuthFlow.TwoStepAuth): Configuration.TwoStepAuth = Configuration.TwoStepAuth(
        from.isEnabled(),
        from.isSkipDomainChooser(),
        Configuration.TwoStepAuth.LoginButtonPosition.values().first { it.name.equals(from.getEnterBtnPosition(), ignoreCase = true) },
        from.isImmediateCodeAuthEnabled(),
        from.isTwoStepCodeAuthEnabled(),
        from.isUseProviderInfo(),
        from.getImmediateCodeAuthUrl()
    )
}
