/*
 * Asks the registration server whether an account name exists and gets suggested alternatives, at
 * api/v1/user/exists/{phone}. The host comes from a PreferenceHostProvider over the "registration"
 * preferences, with a resource key and a default. The response JSON is parsed into a Result, with
 * the domain copied from Params. Error responses go through GetAltEmailDelegate: it reads the
 * status from the body, and on a bad request it turns per-field errors into ErrorValue lists with
 * checkValues. CheckEmailCmd extends this command.
 */
package ru.pelraro.registration.request;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.cmd.server.JsonStatusResponseProcessor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.Param;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.network.ServerApi;
import ru.pelraro.network.UrlPath;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.registration.ui.ErrorStatus;
import ru.pelraro.registration.ui.ErrorValue;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "GetAltEmailByNameCmd")
@UrlPath(pathSegments = {"api", "v1", "user", "exists", "{phone}"})
public class GetAltEmailByNameCmd<P extends GetAltEmailByNameCmd.Params> extends BaseRegRequest<P, GetAltEmailByNameCmd.Result> {

    private static final Log LOG = Log.getLog(GetAltEmailByNameCmd.class);

    public GetAltEmailByNameCmd(Context context, P params, boolean needReauth) {
        super(context, params, new PreferenceHostProvider(context, "registration",
                ru.pelraro.Authenticator.R.string.reg_host_key, ru.pelraro.Authenticator.R.string.reg_host_default), needReauth);
    }

    @Override
    @NotNull
    protected Result onPostExecuteRequest(@NotNull NetworkCommand.Response response) throws NetworkCommand.PostExecuteException {
        try {
            JSONObject json = new JSONObject(response.getText());
            String body = json.getString("body");
            String email = json.getString("email");
            JSONObject json2 = new JSONObject(body);
            List<String> alternatives = new ArrayList<>();
            JSONArray array = json2.getJSONArray("alternatives");
            for (int i = 0; i < array.length(); i++) {
                // getString coerces each array element to text, so numbers in the array become
                // strings.
                String s = array.getString(i);
                alternatives.add(s);
            }
            boolean isExist = json2.optBoolean("exists");
            return new Result(isExist, email, getParams().getDomain(), alternatives);
        } catch (JSONException e) {
            LOG.e("Error parsing response " + e);
            throw new NetworkCommand.PostExecuteException(e);
        }
    }

    @Override
    protected NetworkCommand<P, Result>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new GetAltEmailDelegate();
    }

    @Override
    protected ResponseProcessor getResponseProcessor(NetworkCommand.Response response, ServerApi serverApi, NetworkCommand<P, Result>.NetworkCommandBaseDelegate networkCommandBaseDelegate) {
        // The response and this command's delegate go to a JsonStatusResponseProcessor.
        return new JsonStatusResponseProcessor(response, networkCommandBaseDelegate) {};
    }

    // Scans each top-level key of the body. Only object values are checked: "required" adds
    // REQUIRED with the key, and "invalid" adds INVALID with the key plus the INVALID_END text.
    // For example {"phone":{"error":"required"},"x":1} yields one REQUIRED("phone") entry. Other
    // error strings are skipped. An object without "error" throws JSONException, which
    // onBadRequest turns into a plain ERROR.
    protected List<ErrorValue> checkValues(String body) throws JSONException {
        List<ErrorValue> errorList = new ArrayList<>();
        JSONObject json = new JSONObject(body);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String section = keys.next();
            if (json.get(section) instanceof JSONObject) {
                JSONObject temp = (JSONObject) json.get(section);
                if (temp.getString("error").equals("required")) {
                    errorList.add(new ErrorValue(ErrorStatus.REQUIRED, section));
                } else if (temp.getString("error").equals("invalid")) {
                    final ErrorValue errorValue = new ErrorValue(ErrorStatus.INVALID, section + ErrorStatus.INVALID_END.getErrorMsg());
                    errorList.add(errorValue);
                }
            }
        }
        return errorList;
    }

    @NonNull
    @Override
    protected String getPathTag() {
        // The tag is fixed, whether or not the phone segment is filled.
        return "api_v1_user_exists_phone";
    }

    public static class Params extends NameBirthdayParams {

        static final String URL_SEGMENT_PHONE = "phone";
        static final String PARAM_NAME_AUTH_TOKEN = "auth_token";
        @Param(method = HttpMethod.POST, name = PARAM_NAME_AUTH_TOKEN)
        private final String mAuthToken;
        /**
         * Not sent with the request; it is copied into Result by onPostExecuteRequest.
         */
        private final String mDomain;
        /**
         * Fills the {phone} path segment. It stays empty without an auth token, and becomes
         * "phone" when a token is given.
         */
        @Param(method = HttpMethod.URL, name = URL_SEGMENT_PHONE)
        private String mPhonePath = "";

        public Params(@NotNull AccountData accountData, @Nullable String authToken, @Nullable String code) {
            super(accountData, code);
            mAuthToken = authToken;
            if (authToken != null) {
                mPhonePath = URL_SEGMENT_PHONE;
            }
            mDomain = accountData.getRegistrationDomain();
        }

        public String getDomain() {
            return mDomain;
        }
    }

    // Immutable holder of the parsed answer. The alternatives list is the one built during
    // parsing, in the server's order.
    public static class Result {

        private final String mEmail;
        private final String mDomain;
        private final List<String> mAlternatives;
        private final boolean isEmailExist;

        public Result(boolean isEmailExist, String email, String domain, List<String> alternatives) {
            this.isEmailExist = isEmailExist;
            mEmail = email;
            mDomain = domain;
            mAlternatives = alternatives;
        }

        public List<String> getAlternatives() {
            return mAlternatives;
        }

        public String getDomain() {
            return mDomain;
        }

        public String getEmail() {
            return mEmail;
        }

        public boolean isEmailExist() {
            return isEmailExist;
        }
    }

    public class GetAltEmailDelegate extends BaseRegRequest<P, Result>.BaseRegDelegate {

        @Override
        protected String getResponseStatusImpl(String body) {
            try {
                JSONObject json = new JSONObject(body);
                return json.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
                return "-1";
            }
        }

        @Override
        public CommandStatus<?> onFolderAccessDenied() {
            return new CommandStatus.ERROR<>();
        }

        @Override
        public CommandStatus<?> onBadRequest(JSONObject json) {
            try {
                String body = json.getString("body");
                List<ErrorValue> errorList = checkValues(body);
                return new NetworkCommandStatus.BAD_REQUEST<>(errorList);
            } catch (JSONException e) {
                return new CommandStatus.ERROR<>();
            }
        }
    }
}
