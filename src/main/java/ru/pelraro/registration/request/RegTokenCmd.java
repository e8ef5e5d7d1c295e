/*
 * Asks the server at api/v1/tokens/send to send a registration code. Params builds the "email" and
 * "reg_token" POST fields from AccountData through the getters named in their annotations. The
 * code target defaults to "user/signup" but can be given. The reply body is ignored, and success
 * yields an EmptyResult.
 */
package ru.pelraro.registration.request;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "RegTokenCmd")
@UrlPath(pathSegments = {"api", "v1", "tokens", "send"})
public class RegTokenCmd extends RegServerRequest<RegTokenCmd.Params, EmptyResult> {

    private static final Log LOG = Log.getLog(RegTokenCmd.class);
    private static final String TOKEN_TARGET = "user/signup";

    public RegTokenCmd(Context context, AccountData accountData, boolean equalsCase) {
        this(context, accountData, TOKEN_TARGET, equalsCase);
    }

    // The boolean is passed unchanged to the base constructor as its boolean flag.
    public RegTokenCmd(Context context, AccountData accountData, String target, boolean equalsCase) {
        super(context, new Params(accountData, target), equalsCase);
    }

    @NonNull
    @NotNull
    @Override
    protected EmptyResult onPostExecuteRequest(NetworkCommand.Response response) throws NetworkCommand.PostExecuteException {
        // The response content is not read; reaching this point is enough to return an empty
        // result.
        return new EmptyResult();
    }

    @Keep
    public static class Params {

        private static final String TOKEN_FORMAT = "only_code";
        private static final String TOKEN_TRANSPORT = "phone";
        private static final String PARAM_KEY_REG_TOKEN = "reg_token";
        private static final String PARAM_KEY_EMAIL = "email";
        private static final String JSON_KEY_ADDRESS = "address";
        private static final String JSON_KEY_TOKEN_FORMAT = "format";
        private static final String JSON_KEY_TOKEN_ID = "id";
        private static final String JSON_KEY_TOKEN_TARGET = "target";
        private static final String JSON_KEY_TOKEN_TRANSPORT = "transport";
        /**
         * Both fields are filled from their getters, so they are computed each time they are read
         * and follow the current AccountData.
         */
        @Param(method = HttpMethod.POST, getterName = "getEmail", useGetter = true, name = PARAM_KEY_EMAIL)
        private String mEmail;
        @Param(method = HttpMethod.POST, getterName = "getRegToken", useGetter = true, name = PARAM_KEY_REG_TOKEN)
        private String mRegToken;
        private final String mTokenTarget;
        private final AccountData mAccountData;

        public Params(AccountData accountData, String target) {
            this.mAccountData = accountData;
            this.mTokenTarget = target;
        }

        /**
         * The email is sent only when the account already has an id; otherwise this returns null.
         */
        public String getEmail() {
            String id = mAccountData.getId();
            if (id != null) {
                return mAccountData.getEmail();
            }
            return null;
        }

        /**
         * Produces a JSON string such as {"id": accountId, "target": "user/signup", "format":
         * "only_code", "transport": "phone", "address": phone}. It returns null when the account
         * has no id. If a put fails, the error is logged and whatever fields were already added
         * are still returned.
         */
        public String getRegToken() {
            String id = mAccountData.getId();
            JSONObject json = new JSONObject();
            if (id != null) {
                try {
                    json.put(JSON_KEY_TOKEN_ID, mAccountData.getId());
                    json.put(JSON_KEY_TOKEN_TARGET, mTokenTarget);
                    json.put(JSON_KEY_TOKEN_FORMAT, TOKEN_FORMAT);
                    json.put(JSON_KEY_TOKEN_TRANSPORT, TOKEN_TRANSPORT);
                    json.put(JSON_KEY_ADDRESS, mAccountData.getPhone());
                } catch (JSONException e) {
                    LOG.e("Error while setting params");
                }
                return json.toString();
            }
            return null;
        }
    }
}
