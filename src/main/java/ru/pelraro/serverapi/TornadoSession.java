/*
 * Session setter that sends the stored auth token as the "access_token" query parameter. A null or
 * empty token raises BadSessionException carrying the keeper's no-auth info. The used token is
 * reported to the keeper, and prepareSession does nothing.
 */
package ru.pelraro.serverapi;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ru.pelraro.network.NetworkCommandWithSession;
import ru.pelraro.network.service.NetworkService;

public class TornadoSession extends BaseSessionSetter {
    public TornadoSession(Context context, SessionKeeper authInfo, AccountManagerSettings accountManagerSettings) {
        super(context, authInfo, accountManagerSettings);
    }

    @NonNull
    private String getAuthToken() throws NetworkCommandWithSession.BadSessionException {
        String token = getSessionKeeper().getToken();
        // TextUtils.isEmpty is true for both null and "", so both fail here.
        if (TextUtils.isEmpty(token)) {
            throw new NetworkCommandWithSession.BadSessionException("auth token empty", getSessionKeeper().getNoAuthInfo());
        }
        return token;
    }

    @Override
    public void appendSessionParams(Uri.Builder builder) throws NetworkCommandWithSession.BadSessionException {
        String token = getAuthToken();
        getSessionKeeper().markTokenUsed(token);
        builder.appendQueryParameter("access_token", token);
    }

    @Override
    public void prepareSession(NetworkService networkService) {

    }

}
