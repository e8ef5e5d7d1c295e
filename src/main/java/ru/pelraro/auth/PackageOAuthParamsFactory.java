package ru.pelraro.auth;

import android.content.Context;
import android.os.Bundle;

import ru.pelraro.Authenticator.R;
import ru.pelraro.OauthParams;

/**
 * The OAuth clients of the numbered slots (the mail app's own is the sixth, the cloud apps' the second
 * and eighth). The app names itself by its package name in every slot and holds no client secret:
 * the sign-in hosts it reaches take the client as given.
 */
public class PackageOAuthParamsFactory implements OAuthParamsFactory {

    private final OauthParamsProvider provider;

    public PackageOAuthParamsFactory(Context context) {
        final String packageName = context.getPackageName();
        provider = new OauthParamsProvider() {
            /**
             * The provider's page is on the oauth2 host; the code it hands back is exchanged at the
             * sign-in host's token route.
             */
            @Override
            public OauthParams getParams(String accountType, Context context) {
                String page = context.getString(R.string.oauth2_scheme) + "://" + context.getString(R.string.oauth2_host);
                String tokenUrl = new AuthStrategy.SwaHostProvider(context, Bundle.EMPTY).getUrlBuilder()
                        .appendEncodedPath("api/v1/oauth/token").build().toString();
                return new OauthParams(packageName, "", page + "/oauth2/redirect", page + "/oauth2/authorize",
                        tokenUrl, "mail");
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
