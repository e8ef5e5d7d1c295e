/*
 * Ties each client app to an OAuth parameter provider and its package name. The providers are
 * fetched from AuthenticatorConfig once, when the enum class is first initialised, so that config
 * must be ready before any constant is used.
 */
package ru.pelraro.auth;

public enum O2AuthApp {
    MAIL(AuthenticatorConfig.getInstance().getParamsCreator().getSixthProvider(), "ru.pelraro.mailapp"),
    CLOUD(AuthenticatorConfig.getInstance().getParamsCreator().getSecondProvider(), "ru.pelraro.cloud"),
    CLOUD_TEST(AuthenticatorConfig.getInstance().getParamsCreator().getEighthProvider(), "ru.pelraro.cloud.test");

    private final OauthParamsProvider mParamsProvider;
    private final String mPackageName;

    O2AuthApp(OauthParamsProvider oauthParamsProvider, String packageName) {
        mParamsProvider = oauthParamsProvider;
        mPackageName = packageName;
    }

    public OauthParamsProvider getOauthParamsProvider() {
        return mParamsProvider;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
