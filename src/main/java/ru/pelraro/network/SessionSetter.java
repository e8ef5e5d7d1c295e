/*
 * Contract for setting a session on a network service and appending session params to a URL;
 * either step may throw BadSessionException.
 */
package ru.pelraro.network;

import android.net.Uri;

import ru.pelraro.network.service.NetworkService;

public interface SessionSetter {

    void setSession(NetworkService networkService) throws NetworkCommandWithSession.BadSessionException;

    void appendSessionParams(Uri.Builder builder) throws NetworkCommandWithSession.BadSessionException;

}
