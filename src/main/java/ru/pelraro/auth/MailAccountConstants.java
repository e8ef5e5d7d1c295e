package ru.pelraro.auth;

/**
 * Constants of the app's own accounts.
 */
public final class MailAccountConstants {

    public static final String SESSION_COOKIE = "Mpop";

    private MailAccountConstants() {
    }

    /**
     * The Cookie header value carrying an account's session token for requests to the cookie's
     * domain.
     */
    public static String buildCookie(String authToken, String cookieDomain) {
        return SESSION_COOKIE + "=" + authToken;
    }
}
