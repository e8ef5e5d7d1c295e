package ru.pelraro.auth;

import android.content.Context;

import ru.pelraro.OauthParams;

/**
 * The OAuth clients of the numbered slots (the mail app's own is the sixth, the cloud apps' the second
 * and eighth). The app names itself by its package name in every slot and holds no client secret:
 * the sign-in hosts it reaches take the client as given.
 */
public class PackageOAuthParamsFactory implements OAuthParamsFactory {

    private final OauthParamsProvider provider;

    public PackageOAuthParamsFactory(Context context) {
        final OauthParams params = new OauthParams(context.getPackageName(), "", "", "", "", "");
        provider = new OauthParamsProvider() {
            @Override
            public OauthParams getParams(String accountType, Context context) {
                return params;
            }
        };
    }

    @Override
    public OauthParamsProvider getFirstProvider() {
        return provider;
    }

    @Override
    public OauthParamsProvider getSecondProvider() {
        return provider;
    }

    @Override
    public OauthParamsProvider getThirdProvider() {
        return provider;
    }

    @Override
    public OauthParamsProvider getFourthProvider() {
        return provider;
    }

    @Override
    public OauthParamsProvider getFifthProvider() {
        return provider;
    }

    @Override
    public OauthParamsProvider getSixthProvider() {
        return provider;
    }

    @Override
    public OauthParamsProvider getSeventhProvider() {
        return provider;
    }

    @Override
    public OauthParamsProvider getEighthProvider() {
        return provider;
    }
}
