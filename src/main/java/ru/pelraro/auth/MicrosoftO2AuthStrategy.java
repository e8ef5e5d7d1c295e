/*
 * Adds nothing to ExternalO2AuthStrategy except a log level and tag set through @LogConfig.
 */
package ru.pelraro.auth;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "MicrosoftO2AuthStrategy")
public class MicrosoftO2AuthStrategy extends ExternalO2AuthStrategy {
    public MicrosoftO2AuthStrategy(OauthParamsProvider paramsProvider) {
        super(paramsProvider);
    }
}
