/*
 * Builds the web view events config from the parsed section and compiles its analytics regex
 * there, so an invalid regex throws PatternSyntaxException out of map.
 */
package ru.pelraro.config.dto;

import java.util.regex.Pattern;

import ru.pelraro.config.MailWebViewEventsConfig;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOWebViewEventsConfigMapper implements DTOMapper<DTOConfiguration.Config.WebviewConfig.WebviewEvent, MailWebViewEventsConfig> {
    @Override
    public MailWebViewEventsConfig map(DTOConfiguration.Config.WebviewConfig.WebviewEvent source) {
        return new MailWebViewEventsConfig(source.isLoggingEnabled(), Pattern.compile(source.getAnalyticsRegex()), source.getEventList());
    }
}
