package ru.pelraro.serverapi;

import ru.pelraro.network.NoAuthInfo;

/**
 * Holds the session token of one account for the requests of that account.
 */
public interface SessionKeeper {
    String getToken();

    /**
     * Remembers the token a request was sent with, so a later failure is tied to that token.
     */
    void markTokenUsed(String token);

    NoAuthInfo getNoAuthInfo();
}
