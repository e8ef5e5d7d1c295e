package ru.pelraro.auth.request;

import androidx.annotation.Nullable;

import ru.pelraro.registration.request.SocialAuthKnownFields;

/**
 * What the auth server gives for a sign-in: OAuth tokens or a session cookie. A result of a social
 * sign-up also carries the sign-up token and the fields the server already knows.
 */
public interface AuthorizeResult {

    <T> T accept(AuthorizeResultVisitor<T> visitor);

    @Nullable
    default String getSignupToken() {
        return null;
    }

    @Nullable
    default SocialAuthKnownFields getKnownFields() {
        return null;
    }

    default boolean getAfterSocialLogin() {
        return false;
    }

    interface AuthorizeResultVisitor<T> {
        T visit(AuthorizeRequestCommand.OAuthTokensResult oAuthTokensResult);

        T visit(AuthorizeRequestCommand.MpopCookieResult mpopCookieResult);
    }
}
