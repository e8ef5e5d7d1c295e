/*
 * Sends the captcha answer for a signup to the api/v1/user/signup/confirm path, as a registration
 * request that carries the server cookie. Params is built from AccountData and from the act mode
 * looked up for the account's email. Its query, POST and header values are declared through
 * @Param, and two of them are produced by getters. Both constructors build the same Params and
 * differ only in the host provider they pass on.
 */
package ru.pelraro.registration.request;

import android.content.Context;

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

@LogConfig(logLevel = Level.V, logTag = "CheckCaptchaCmd")
@UrlPath(pathSegments = {"api", "v1", "user", "signup", "confirm"})
public class CheckCaptchaCmd extends RegServerCookieRequest<CheckCaptchaCmd.Params> {

    private static final Log LOG = Log.getLog(CheckCaptchaCmd.class);

    public CheckCaptchaCmd(@NotNull Context context, @NotNull AccountData accountData, boolean isReauthNeeded) {
        // Passes a null host provider, leaving host selection to the superclass.
        super(context, new CheckCaptchaCmd.Params(accountData, AccountInfoUtilsKt.getActMode(context, accountData.getEmail())), null, isReauthNeeded);
    }

    public CheckCaptchaCmd(@NotNull Context context, @NotNull AccountData accountData, @NotNull HostProvider hostProvider, boolean isReauthNeeded) {
        super(context, new CheckCaptchaCmd.Params(accountData, AccountInfoUtilsKt.getActMode(context, accountData.getEmail())), hostProvider, isReauthNeeded);
    }

    @Keep
    public static class Params {

        private static final String PARAM_KEY_COOKIE = "Cookie";
        private static final String PARAM_KEY_REG_ANKETA = "reg_anketa";
        private static final String PARAM_KEY_HTMLENCODED = "htmlencoded";
        private static final String PARAM_KEY_CLIENT = "client";
        private static final String PARAM_KEY_EMAIL = "email";
        private static final String JSON_KEY_CAPCHA = "capcha";
        private static final String JSON_KEY_ID = "id";
        @Param(method = HttpMethod.GET, name = "client")
        @Keep
        private static final String CLIENT = "mobile";
        @Param(method = HttpMethod.GET, name = "htmlencoded")
        @Keep
        private static final boolean HTML_ENCODED = false;
        @Param(method = HttpMethod.POST, name = "email")
        private String mEmail;
        /**
         * The act mode is looked up from the email at construction and may be null.
         */
        @Param(method = HttpMethod.GET, name = "act_mode")
        @Keep
        private final String mActMode;
        /**
         * The annotation names getCookie as the value source, so the header is built from
         * AccountData when the request is assembled.
         */
        @Param(getterName = "getCookie", method = HttpMethod.HEADER_SET, name = "Cookie", useGetter = true)
        private String mCookie;
        /**
         * Also taken from a getter, so the body field holds the JSON built by getRegAnketa.
         */
        @Param(getterName = "getRegAnketa", method = HttpMethod.POST, name = "reg_anketa", useGetter = true)
        private String mRegAnketa;
        private final AccountData mAccountData;

        public Params(@NotNull AccountData accountData, @Nullable String actMode) {
            mAccountData = accountData;
            mEmail = accountData.getEmail();
            mActMode = actMode;
        }

        /**
         * Builds the JSON string {"capcha": code, "id": id} from the account data on each call. It
         * returns null if org.json rejects a value.
         */
        public String getRegAnketa() {
            try {
                JSONObject params = new JSONObject();
                params.put(JSON_KEY_CAPCHA, mAccountData.getCode());
                params.put(JSON_KEY_ID, mAccountData.getId());
                return params.toString();
            } catch (JSONException e) {
                return null;
            }
        }

        /**
         * Prefixes the account cookie with "mrcu=" to form the Cookie header, so a cookie value
         * abc gives "mrcu=abc".
         */
        public String getCookie() {
            return "mrcu=" + mAccountData.getCookie();
        }
    }
}
