/*
 * Copies the DTO's AMP settings into a Configuration.AmpConfig.
 */
package ru.pelraro.config.dto;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOAmpConfigMapper implements DTOMapper<DTOConfiguration.Config.AmpConfig, Configuration.AmpConfig> {

    @Override
    public Configuration.AmpConfig map(DTOConfiguration.Config.AmpConfig input) {
        // The arguments are positional. Their order must match the AmpConfig constructor's, and
        // swapping two arguments of the same type, such as proxy host and proxy path, would still
        // compile.
        return new Configuration.AmpConfig(input.isEnabled(),
                input.isCacheEnabled(),
                input.isPreloadEnabled(),
                input.getProxyHost(),
                input.getProxyPath(),
                input.getAllowedSenders(),
                input.getAllowedDomains(),
                input.getIframeSrc(),
                input.getCdnHost(),
                input.isDebug(),
                input.getTimeout(),
                input.getViewerLogTag());
    }
}
