/*
 * Chooses between two parameter providers on every call: native parameters when
 * GoogleNativeAuthUtil reports native auth available, web parameters otherwise. Because the check
 * runs on each call, changing the preference or Play services availability changes the result
 * without rebuilding the selector.
 */
package ru.pelraro.auth;

import android.content.Context;

import ru.pelraro.OauthParams;

public class GoogleOauthParamsSelector extends OauthParamsProvider {

    private OauthParamsProvider webParamsProvider;
    private OauthParamsProvider nativeParamsProvider;

    public GoogleOauthParamsSelector(OauthParamsProvider webParamsProvider, OauthParamsProvider nativeParamsProvider) {
        this.webParamsProvider = webParamsProvider;
        this.nativeParamsProvider = nativeParamsProvider;
    }

    @Override
    public OauthParams getOauthParams(String account, Context context) {
        boolean nativeAuthAvailable = GoogleNativeAuthUtil.isNativeAuthAvailable(context);
        return nativeAuthAvailable ? nativeParamsProvider.getOauthParams(account, context) : webParamsProvider.getOauthParams(account, context);
    }
}
