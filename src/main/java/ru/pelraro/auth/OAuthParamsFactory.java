/*
 * Declares eight provider getters told apart only by ordinal name; OAuthParamsCreator forwards
 * each of its getters to the matching one.
 */
package ru.pelraro.auth;

public interface OAuthParamsFactory {
    OauthParamsProvider getFirstProvider();

    OauthParamsProvider getSecondProvider();

    OauthParamsProvider getThirdProvider();

    OauthParamsProvider getFourthProvider();

    OauthParamsProvider getFifthProvider();

    OauthParamsProvider getSixthProvider();

    OauthParamsProvider getSeventhProvider();

    OauthParamsProvider getEighthProvider();

}
