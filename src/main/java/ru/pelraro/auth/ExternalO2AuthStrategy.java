/*
 * Base for O2 auth strategies that receive one OauthParamsProvider at construction.
 * getProviderForApp ignores the app it is given and returns that same provider.
 */
package ru.pelraro.auth;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ExternalO2AuthStrategy", logLevel = Level.V)
abstract public class ExternalO2AuthStrategy extends MailO2AuthStrategy {

    private final OauthParamsProvider paramsProvider;

    public ExternalO2AuthStrategy(OauthParamsProvider paramsProvider) {
        this.paramsProvider = paramsProvider;
    }

    protected OauthParamsProvider getProviderForApp(O2AuthApp app) {
        return getParamsProvider();
    }

    public OauthParamsProvider getParamsProvider() {
        return paramsProvider;
    }

}
