/*
 * Session setter that sends the stored auth token as the "token" query parameter. Each call reads
 * the token from the session keeper and rejects a null or empty one with BadSessionException. A
 * valid token is marked as used before it is appended. prepareSession delegates to the inherited
 * prepareService, and the inherited log filter gains a token constraint for the "Mpop" URL format.
 */
package ru.pelraro.serverapi;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ru.pelraro.network.NetworkCommandWithSession;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.util.log.Formats;
import ru.pelraro.util.log.LogFilter;

public class TornadoMpopSession extends BaseSessionSetter {

    public TornadoMpopSession(Context context, SessionKeeper authInfo, AccountManagerSettings accountManagerSettings) {
        super(context, authInfo, accountManagerSettings);
    }

    @NonNull
    private String getAuthToken() throws NetworkCommandWithSession.BadSessionException {
        String token = getSessionKeeper().getToken();
        // TextUtils.isEmpty is true for both null and "", so either case fails here with the
        // keeper's no-auth info and no request gets a blank token.
        if (TextUtils.isEmpty(token)) {
            throw new NetworkCommandWithSession.BadSessionException("auth token empty", getSessionKeeper().getNoAuthInfo());
        }
        return token;
    }

    @Override
    public void appendSessionParams(Uri.Builder builder) throws NetworkCommandWithSession.BadSessionException {
        String token = getAuthToken();
        // The keeper is told which token value went out before the builder receives it.
        getSessionKeeper().markTokenUsed(token);
        builder.appendQueryParameter("token", token);
    }

    @Override
    public void prepareSession(NetworkService networkService) throws NetworkCommandWithSession.BadSessionException {
        prepareService(networkService);
    }

    @Override
    protected LogFilter createLogFilter() {
        LogFilter filter = super.createLogFilter();
        filter.addTokenConstraints(Formats.newUrlFormat("Mpop"));
        return filter;
    }
}
