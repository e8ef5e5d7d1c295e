/*
 * Forwards every getter straight to the factory passed in, calling it again each time with no
 * caching. Whether repeated calls share a provider is therefore up to the factory.
 */
package ru.pelraro.auth;

public class OAuthParamsCreator {
    /**
     * A null factory is accepted here, but then every getter throws NullPointerException.
     */
    private final OAuthParamsFactory factory;

    public OAuthParamsCreator(OAuthParamsFactory factory) {
        this.factory = factory;
    }

    public OauthParamsProvider getSecondProvider() {
        return factory.getSecondProvider();
    }

    public OauthParamsProvider getEighthProvider() {
        return factory.getEighthProvider();
    }

    public OauthParamsProvider getFifthProvider() {
        return factory.getFifthProvider();
    }

    public OauthParamsProvider getSixthProvider() {
        return factory.getSixthProvider();
    }

    public OauthParamsProvider getThirdProvider() {
        return factory.getThirdProvider();
    }

    public OauthParamsProvider getFourthProvider() {
        return factory.getFourthProvider();
    }

    public OauthParamsProvider getSeventhProvider() {
        return factory.getSeventhProvider();
    }

    public OauthParamsProvider getFirstProvider() {
        return factory.getFirstProvider();
    }
}
