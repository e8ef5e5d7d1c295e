/*
 * Runs a CookieRequestCommand as an AuthorizeRequest, passing through the cookie URL and the
 * reauth flag.
 */
package ru.pelraro.registration.request;

import android.content.Context;

import ru.pelraro.auth.request.AuthorizeRequest;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "CookieRequest")
public class CookieRequest extends AuthorizeRequest<CookieRequestCommand> {

    protected CookieRequest(Context context, String requestUrl, boolean isReauthRequired) {
        super(context, new CookieRequestCommand(context, requestUrl, isReauthRequired));
    }
}
