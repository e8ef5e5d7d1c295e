package ru.pelraro.auth.request;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import ru.pelraro.auth.AuthStrategy;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.network.service.NetworkService;

/**
 * Asks the auth server whether an app (client id, package, signing digest) may use the app's
 * accounts; the answer is whether it is an internal client.
 */
@UrlPath(pathSegments = {"api", "v1", "oauth", "client_check"})
public class ClientCheckRequest extends AuthorizeRequestCommand<ClientCheckRequest.Params, Boolean> {

    public ClientCheckRequest(Context context, Params params, boolean usePostParams) {
        super(context, params, new AuthStrategy.SwaHostProvider(context, Bundle.EMPTY), usePostParams);
    }

    /** Always a POST: its values are POST params; usePostParams moves the GET params there too. */
    @Override
    protected void prepareConnectionForPostRequest(@NonNull NetworkService connection) throws IOException {
        prepareConnectionForPostRequest(connection, NetworkService.RequestMethod.POST);
    }

    @NonNull
    @Override
    protected Boolean onPostExecuteRequest(Response response) throws PostExecuteException {
        try {
            return new JSONObject(response.getText()).getJSONObject("body").optBoolean("internal", false);
        } catch (JSONException e) {
            throw new PostExecuteException(e);
        }
    }

    public static class Params {
        @Keep
        @Param(method = HttpMethod.POST, name = "client_id")
        private final String clientId;
        @Keep
        @Param(method = HttpMethod.POST, name = "package")
        private final String packageName;
        @Keep
        @Param(method = HttpMethod.POST, name = "digest")
        private final String digest;

        public Params(String clientId, String packageName, String digest) {
            this.clientId = clientId;
            this.packageName = packageName;
            this.digest = digest;
        }
    }
}
