/*
 * Base for registration requests whose server reply is a JSON object with a "body" string holding
 * a cookie URL. onPostExecuteRequest parses that string. When the convert_cookie_url boolean
 * resource is true, it moves the URL onto the host provider's scheme and authority before wrapping
 * it in Result. Subclasses supply only their params, path and log settings; each constructor
 * passes straight through to RegServerRequest.
 */
package ru.pelraro.registration.request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel =  Level.V, logTag = "RegServerCookieRequest")
public abstract class RegServerCookieRequest<P> extends RegServerRequest<P, RegServerCookieRequest.Result> {

    private static final String JSON_KEY_BODY = "body";

    private final Log mLog = Log.getLog(this);

    public static class Result {
        private String mCookieUrl;

        public Result(String cookieUrl) {
            mCookieUrl = cookieUrl;
        }

        public String getCookieUrl() {
            return mCookieUrl;
        }
    }

    public RegServerCookieRequest(Context context, P params, boolean debugSwitcher) {
        super(context, params, debugSwitcher);
    }

    public RegServerCookieRequest(Context context, P params) {
        super(context, params);
    }

    public RegServerCookieRequest(Context context, P params, HostProvider hostProvider) {
        super(context, params, hostProvider);
    }

    public RegServerCookieRequest(Context context, P params, HostProvider hostProvider, boolean debugSwitcher) {
        super(context, params, hostProvider, debugSwitcher);
    }

    private String convertCookieUrl(String cookieUrl) {
        // Only scheme and authority are replaced: a cookie URL on another host keeps its path,
        // query and fragment but takes the scheme and host of the provider's base URL. With the
        // resource false, the URL is returned unchanged.
        if (getContext().getResources().getBoolean(ru.pelraro.Authenticator.R.bool.convert_cookie_url)) {
            //конвертируем в нужный нам хост
            final Uri cookieUri = Uri.parse(cookieUrl);
            final Uri regBase = getHostProvider().getUrlBuilder().build();
            return cookieUri.
                    buildUpon().
                    scheme(regBase.getScheme()).
                    authority(regBase.getAuthority()).
                    build().
                    toString();
        }
        return cookieUrl;
    }

    @Override
    @NonNull
    @NotNull
    protected RegServerCookieRequest.Result onPostExecuteRequest(NetworkCommand.Response response) throws NetworkCommand.PostExecuteException {
        try {
            // A missing "body" key, or response text that is not a JSON object, throws
            // JSONException.
            String cookieUrl = new JSONObject(response.getText()).getString(JSON_KEY_BODY);
            return new RegServerCookieRequest.Result(convertCookieUrl(cookieUrl));
        } catch (JSONException e) {
            mLog.e("Error parsing response " + e);
            // Parse failures are logged and rethrown as PostExecuteException, so a Result is never
            // built from an unreadable response.
            throw new NetworkCommand.PostExecuteException(e);
        }
    }

}
