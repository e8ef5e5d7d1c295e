/*
 * Adapts one of two authorization results into the registration result that receivers read. The
 * token constructor fills only the access and refresh fields, and the cookie constructor fills
 * only the cookie, so the getters for the other kind return null.
 */
package ru.pelraro.registration.ui;

import androidx.annotation.Nullable;

import ru.pelraro.auth.request.AuthorizeRequestCommand;

public class RegistrationResultImpl implements SignupConfirmDelegate.RegistrationResult {

    private String mAccess;
    private String mRefresh;
    private String mCookie;

    public RegistrationResultImpl(AuthorizeRequestCommand.OAuthTokensResult oauthResult) {
        mAccess = oauthResult.getAccessToken();
        mRefresh = oauthResult.getRefreshToken();
    }

    public RegistrationResultImpl(AuthorizeRequestCommand.MpopCookieResult cookieResult) {
        mCookie = cookieResult.getCookie();
    }

    @Nullable
    @Override
    public String getAccessToken() {
        return mAccess;
    }

    @Nullable
    @Override
    public String getCookie() {
        return mCookie;
    }

    @Nullable
    @Override
    public String getRefreshToken() {
        return mRefresh;
    }
}
