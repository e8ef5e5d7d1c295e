/*
 * Sends the signup confirmation to api/v1/user/signup/confirm. It posts the account email and a
 * reg_token JSON built from the account id, the code passed in and an optional captcha answer. The
 * act_mode value is looked up from the context and the account email when the command is built.
 * client=mobile and htmlencoded=false are sent as fixed GET parameters, and RegServerCookieRequest
 * turns the response into a cookie URL.
 */
package ru.pelraro.registration.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.request.util.AccountInfoUtilsKt;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@UrlPath(pathSegments = {"api", "v1", "user", "signup", "confirm"})
@LogConfig(logLevel = Level.V, logTag = "RegCheckCmd")
public class RegCheckCmd extends RegServerCookieRequest<RegCheckCmd.Params> {

    private static final Log LOG = Log.getLog(RegCheckCmd.class);

    // Both constructors build the same Params; this one passes no HostProvider to the superclass.
    public RegCheckCmd(@NotNull Context context, @NotNull AccountData accountData, @NotNull String id, boolean debugSwitcher) {
        super(context, new Params(accountData, AccountInfoUtilsKt.getActMode(context, accountData.getEmail()), id), debugSwitcher);
    }

    public RegCheckCmd(@NotNull Context context, @NotNull AccountData accountData, @NotNull String id,
                       @NotNull HostProvider hostProvider, boolean debugSwitcher) {
        super(context, new Params(accountData, AccountInfoUtilsKt.getActMode(context, accountData.getEmail()), id),
                hostProvider, debugSwitcher);
    }

    @Keep
    public static class Params {

        private static final String PARAM_KEY_CLIENT = "client";
        @Param(method = HttpMethod.GET, name = PARAM_KEY_CLIENT)
        private final static String mClient = "mobile";
        @Param(method = HttpMethod.GET, name = "htmlencoded")
        private static final boolean mHtmlEncoded = false;
        private static final String PARAM_KEY_EMAIL = "email";
        private static final String PARAM_KEY_REG_TOKEN = "reg_token";
        private static final String JSON_KEY_ID = "id";
        private static final String JSON_KEY_VALUE = "value";
        private static final String JSON_KEY_CAPCHA = "capcha";
        private static final String PARAM_KEY_HTML_ENCODED = "htmlencoded";
        private final AccountData mAccountData;
        /**
         * The signup code supplied by the caller, sent as "value" inside reg_token.
         */
        private final String mCode;
        /**
         * Read once in the constructor, so a later change to the account's email does not reach
         * this request.
         */
        @Param(method = HttpMethod.POST, name = PARAM_KEY_EMAIL)
        private final String mEmail;
        @Param(method = HttpMethod.GET, name = "act_mode")
        @Keep
        private final String mActMode;
        /**
         * Never assigned; the annotation names getRegToken as the source of the POST reg_token
         * value, so the JSON is rebuilt from the current account data each time it is read.
         */
        @Param(getterName = "getRegToken", method = HttpMethod.POST, name = PARAM_KEY_REG_TOKEN, useGetter = true)
        private String mRegToken;

        public Params(@NotNull AccountData accountData, @Nullable String actMode, @NotNull String regSignupCode) {
            mAccountData = accountData;
            mCode = regSignupCode;
            mEmail = accountData.getEmail();
            mActMode = actMode;
        }

        public String getRegToken() {
            try {
                final JSONObject object = new JSONObject();
                // The captcha key is added only when the account holds a non-empty code, so the
                // token has two keys (id, value) or three (capcha, id, value).
                if (!TextUtils.isEmpty(mAccountData.getCode())) {
                    object.put(JSON_KEY_CAPCHA, mAccountData.getCode());
                }
                object.put(JSON_KEY_ID, mAccountData.getId());
                object.put(JSON_KEY_VALUE, mCode);

                return object.toString();
            } catch (JSONException e) {
                // A JSON failure yields null instead of an exception, so the request is sent with
                // no usable token.
                return null;
            }
        }

    }
}
