package ru.pelraro.registration.request;

import android.content.Context;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.NetworkCommand;

/**
 * A sign-up request whose answer is a registration token ("body": {"reg_token", "checked"});
 * "checked" is false while the phone still has to be confirmed.
 */
public abstract class RegServerIdRequest<P> extends RegServerRequest<P, RegServerIdRequest.TokenResponse> {

    public RegServerIdRequest(Context context, P params, boolean extended) {
        super(context, params, extended);
    }

    public RegServerIdRequest(Context context, P params, HostProvider hostProvider, boolean extended) {
        super(context, params, hostProvider, extended);
    }

    @NonNull
    @NotNull
    @Override
    protected TokenResponse onPostExecuteRequest(NetworkCommand.Response response) throws NetworkCommand.PostExecuteException {
        try {
            JSONObject json = new JSONObject(response.getText());
            JSONObject body = json.optJSONObject("body");
            if (body == null) {
                return new TokenResponse(json.getString("body"), true);
            }
            return new TokenResponse(body.getString("reg_token"), body.optBoolean("checked", true));
        } catch (JSONException e) {
            throw new NetworkCommand.PostExecuteException(e);
        }
    }

    /**
     * Params that can ask for the extended sign-up.
     */
    public interface ExtendableAuthParams {
        boolean isExtendedAuth();
    }

    public static class TokenResponse {
        private final String regToken;
        private final boolean tokenChecked;

        public TokenResponse(String regToken, boolean tokenChecked) {
            this.regToken = regToken;
            this.tokenChecked = tokenChecked;
        }

        public String getRegToken() {
            return regToken;
        }

        public boolean isTokenChecked() {
            return tokenChecked;
        }
    }
}
