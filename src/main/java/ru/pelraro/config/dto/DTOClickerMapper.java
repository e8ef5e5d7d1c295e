package ru.pelraro.config.dto;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOClickerMapper implements DTOMapper<DTOConfiguration.Config.ClickerConfig,
        Configuration.ClickerSettings> {

    @Override
    public Configuration.ClickerSettings map(DTOConfiguration.Config.ClickerConfig input) {
        return new Configuration.ClickerSettings(input.isEnabled(), input.getUrlPatterns(),
                input.getRedirectTimeout(), input.getMaxRedirects(), input.getUserAgent(),
                input.getLinkUrl(), input.isExternalLinksWarningEnabled());
    }
}
