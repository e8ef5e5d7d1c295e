/*
 * Confirms a mobile signup at api/v1/user/signup/mobile/confirm by posting an auth token alongside
 * the shared RegServerRequest parameters. client=mobile and htmlencoded=false are declared as
 * fixed GET parameters. Unlike the phone and check commands it takes no debug switch.
 * RegServerCookieRequest turns the response into a cookie URL.
 */
package ru.pelraro.registration.request;

import android.content.Context;

import androidx.annotation.Keep;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@UrlPath(pathSegments = {"api", "v1", "user", "signup", "mobile", "confirm"})
@LogConfig(logLevel = Level.V, logTag = "RegConfirmCmd")
public class RegConfirmCmd extends RegServerCookieRequest<RegConfirmCmd.Params> {

    // The auth token is stored as given, with no check for null or empty.
    public RegConfirmCmd(Context context, AccountData accountData, String authToken) {
        super(context, new Params(context, accountData, authToken));
    }

    public RegConfirmCmd(Context context, AccountData accountData, String authToken, HostProvider hostProvider) {
        super(context, new Params(context, accountData, authToken), hostProvider);
    }

    public static class Params extends RegServerRequest.Params {

        private static final String PARAM_KEY_CLIENT = "client";
        @Param(method = HttpMethod.GET, name = PARAM_KEY_CLIENT)
        @Keep
        private final static String CLIENT = "mobile";
        private static final String PARAM_KEY_HTML_ENCODED = "htmlencoded";
        @Param(method = HttpMethod.GET, name = PARAM_KEY_HTML_ENCODED)
        @Keep
        private static final boolean HTML_ENCODED = false;
        private static final String PARAM_KEY_AUTH_TOKEN = "auth_token";
        @Param(method = HttpMethod.POST, name = PARAM_KEY_AUTH_TOKEN)
        private final String mAuthToken;

        public Params(Context context, AccountData accountData, String authToken) {
            super(context, accountData);
            mAuthToken = authToken;
        }
    }
}
