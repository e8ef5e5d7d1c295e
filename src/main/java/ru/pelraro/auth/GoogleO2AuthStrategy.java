/*
 * Google variant of ExternalO2AuthStrategy that adds no behavior of its own; it only hands the
 * parameter provider to the parent.
 */
package ru.pelraro.auth;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "GoogleO2AuthStrategy")
public class GoogleO2AuthStrategy extends ExternalO2AuthStrategy {
    public GoogleO2AuthStrategy(OauthParamsProvider oauthParamsProvider) {
        super(oauthParamsProvider);
    }
}
