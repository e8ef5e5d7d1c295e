/*
 * Sends registration requests to the server and turns its JSON replies into command statuses. The
 * delegate reads the top-level "status" field of a reply; on a bad request, checkValues parses the
 * "body" string into field errors, sorted by getPriority. The nested Params class collects the
 * sign-up form values from AccountData and the device for POST fields. Every constructor keeps its
 * Context for getContext, and responses go through a JsonStatusResponseProcessor bound to the
 * delegate.
 */
package ru.pelraro.registration.request;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.request.util.AccountInfoUtilsKt;
import ru.pelraro.data.cmd.server.JsonStatusResponseProcessor;
import ru.pelraro.deviceinfo.DeviceInfo;
import ru.pelraro.deviceinfo.RegDeviceInfo;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.network.ServerApi;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.registration.ui.ErrorStatus;
import ru.pelraro.registration.ui.ErrorValue;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.GooglePlayServicesUtil;

public abstract class RegServerRequest<P, V> extends BaseRegRequest<P, V> {
    public static final String ATTR_INVALID = "invalid";
    public static final String ATTR_REQUIRED = "required";
    public static final String ATTR_LOGIN = "login";
    public static final String ATTR_PASSWORD = "password";
    public static final String ATTR_ERROR = "error";
    public static final String ATTR_REG_TOKEN_CHECK = "reg_token_check";
    public static final String ATTR_REG_TOKE_ID = "reg_token.id";
    public static final String ATTR_AUTH_TOKEN = "auth_token";
    public static final String ATTR_PHONE = "phones[0].phone";

    private final Context mContext;
    private final Log mLog = Log.getLog(this);

    public RegServerRequest(Context context, P params, HostProvider hostProvider, boolean extended) {
        super(context, params, hostProvider, extended);
        this.mContext = context;
    }

    /**
     * Builds one ErrorValue per recognised error in a body shaped like {"field": {"error":
     * "code"}}. Values that are not objects are skipped, and error codes that match no branch add
     * nothing. A missing "error" string throws JSONException to the caller.
     */
    List<ErrorValue> checkValues(String message) throws JSONException {
        List<ErrorValue> errors = new ArrayList<>();
        JSONObject json = new JSONObject(message);
        Iterator<String> iter = json.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            if (json.get(key) instanceof JSONObject) {
                JSONObject errObj = (JSONObject) json.get(key);
                // Any code beginning with "required" counts, so suffixed variants of it are also
                // treated as REQUIRED.
                if (errObj.getString(ATTR_ERROR).startsWith(ATTR_REQUIRED)) {
                    errors.add(new ErrorValue(ErrorStatus.REQUIRED, key));
                } else if (errObj.getString(ATTR_ERROR).equals(ATTR_INVALID)) {
                    errors.add(new ErrorValue(ErrorStatus.INVALID, key));
                }
                // "reached_accounts" is recognised only on the phone, auth token and registration
                // token keys.
                if ((key.equals(ATTR_PHONE) || key.equals(ATTR_AUTH_TOKEN) || key.equals(ATTR_REG_TOKE_ID) || key.equals(ATTR_REG_TOKEN_CHECK)) && errObj.getString(ATTR_ERROR).equals("reached_accounts")) {
                    errors.add(new ErrorValue(ErrorStatus.REACHED_ACCOUNTS, key));
                }
                // The test is contains, so any key with "login" in it can report EXISTS.
                if (key.contains(ATTR_LOGIN) && errObj.getString(ATTR_ERROR).equals("exists")) {
                    errors.add(new ErrorValue(ErrorStatus.EXISTS, key));
                }
                // The password codes are matched exactly, so a plain "invalid" on the password key
                // takes the INVALID branch above instead.
                if (key.equals(ATTR_PASSWORD)) {
                    if (errObj.getString(ATTR_ERROR).equals("invalid_only_digits")) {
                        errors.add(new ErrorValue(ErrorStatus.DIGISTS, key));
                    } else if (errObj.getString(ATTR_ERROR).equals("invalid_as_username")) {
                        errors.add(new ErrorValue(ErrorStatus.ASUSERNAME, key));
                    } else if (errObj.getString(ATTR_ERROR).equals("invalid_as_secret")) {
                        errors.add(new ErrorValue(ErrorStatus.ASSECRET, key));
                    } else if (errObj.getString(ATTR_ERROR).equals("invalid_weak")) {
                        errors.add(new ErrorValue(ErrorStatus.WEAK, key));
                    } else if (errObj.getString(ATTR_ERROR).equals("invalid_like_username")) {
                        errors.add(new ErrorValue(ErrorStatus.PASSWORD_LIKE_USERNAME, key));
                    }
                }
            }
        }

        // Orders errors by field priority, lowest first. For example, errors on "password" (4),
        // "name.first" (1) and "phones[0].phone" (0) come out as phone, first name, password. The
        // sort is stable, so errors with equal priority keep the order in which the keys were
        // read.
        Collections.sort(errors, new Comparator<ErrorValue>() {

            @Override
            public int compare(ErrorValue lhs, ErrorValue rhs) {

                return getPriority(lhs.getKey()) - getPriority(rhs.getKey());
            }

        });

        return errors;
    }

    /**
     * Ranks a field key by its place in the form. Keys not listed here get 0, so they sort ahead
     * of the name, login and password fields.
     */
    public int getPriority(String key) {
        if (key.equals("name.first")) {
            return 1;
        } else if (key.equals("name.last")) {
            return 2;
        } else if (key.contains(ATTR_LOGIN)) {
            return 3;
        } else if (key.equals(ATTR_PASSWORD)) {
            return 4;
        }
        return 0;


    }




    public RegServerRequest(Context context, P params) {
        super(context, params);
        mContext = context;
    }

    public RegServerRequest(Context context, P params, boolean extended) {
        super(context, params, extended);
        mContext = context;
    }

    /**
     * Same as the four-argument constructor with the boolean flag set to false.
     */
    public RegServerRequest(Context context, P params, HostProvider hostProvider) {
        this(context, params, hostProvider, false);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected NetworkCommand<P, V>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new RegServerDelegate();
    }

    @Override
    protected ResponseProcessor getResponseProcessor(NetworkCommand.Response response, ServerApi serverApi, NetworkCommand<P, V>.NetworkCommandBaseDelegate delegate) {
        return new JsonStatusResponseProcessor(response, delegate);
    }

    public class RegServerDelegate extends BaseRegDelegate {

        @Override
        protected String getResponseStatusImpl(String serverResponse) {
            try {
                JSONObject json = new JSONObject(serverResponse);
                return json.getString("status");
            } catch (JSONException e) {
                mLog.e("JSON exception while parsing response from server " + e);
            }
            return "-1";
        }

        @Override
        public CommandStatus<?> onBadRequest(JSONObject serverResponse) {
            try {
                String message = serverResponse.getString("body");
                return new CommandStatus.ERROR<>(checkValues(message));
            } catch (JSONException e) {
                mLog.e("Error parsing error response " + e);
            }
            return new CommandStatus.ERROR<>(serverResponse);
        }

        @Override
        public CommandStatus<?> onFolderAccessDenied() {
            return new CommandStatus.ERROR<>();
        }
    }

    /**
     * Collects the POST fields for account sign-up from AccountData, the device language, a device
     * description and whether Play services are available.
     */
    public static class Params extends NameBirthdayParams implements RegServerIdRequest.ExtendableAuthParams {
        @Param(name = PARAM_KEY_EXTENDED_AUTH, method = HttpMethod.POST)
        boolean mExtended;
        @Param(name = PARAM_KEY_LOGIN, method = HttpMethod.POST)
        private String mLogin;
        @Param(name = PARAM_KEY_DOMAIN, method = HttpMethod.POST)
        private String mDomain;
        @Param(name = PARAM_KEY_SEX, method = HttpMethod.POST)
        private String mSex;
        @Param(name = PARAM_KEY_PASSWORD, method = HttpMethod.POST)
        private String mPassword;
        @Param(name = PARAM_KEY_LANG, method = HttpMethod.POST)
        private String mLang;
        @Param(name = PARAM_SENT_ME_ADS, method = HttpMethod.POST)
        boolean mSentMeAds;
        @Param(name = PARAM_KEY_DEVICE, method = HttpMethod.POST)
        private String mDevice;
        @Param(name = PARAM_KEY_JWS_VERIFICATION, method = HttpMethod.POST)
        private String mJwsVerificationResponse;
        @Param(name = PARAM_KEY_NO_PLAY_SERVICES, method = HttpMethod.POST)
        Boolean mNoGooglePlay;
        @Param(name = PARAM_SIGNUP_TOKEN, method = HttpMethod.POST)
        String mSignupToken;

        static final String PARAM_KEY_LOGIN = "login";
        static final String PARAM_KEY_DOMAIN = "domain";
        static final String PARAM_KEY_SEX = "sex";
        static final String PARAM_KEY_PASSWORD = "password";
        static final String PARAM_KEY_LANG = "lang";
        static final String PARAM_KEY_EXTENDED_AUTH = "extended";
        static final String PARAM_KEY_DEVICE = "device";
        static final String PARAM_KEY_JWS_VERIFICATION = "jws_verification_response";
        static final String PARAM_KEY_NO_PLAY_SERVICES = "no_googleplay";
        static final String PARAM_SENT_ME_ADS = "sent_me_ads";
        static final String PARAM_SIGNUP_TOKEN = "signup_token";

        public Params(@NotNull Context context, @NotNull AccountData accountData) {
            super(accountData, AccountInfoUtilsKt.getAccountInfo(context, accountData.getEmail()));
            fillInParams(accountData);
            mLang = DeviceInfo.getLanguage(context);
            mDevice = new RegDeviceInfo(context).getJson();
            // Holds TRUE only when Play services are unavailable; otherwise the field is left null
            // rather than false.
            mNoGooglePlay = GooglePlayServicesUtil.isGooglePlayServicesAvailable2(context) ? null : Boolean.TRUE;
        }

        private void fillInParams(AccountData accountData) {
            mLogin = accountData.getLogin();
            mDomain = accountData.getRegistrationDomain();
            mSex = getSex(accountData);
            // An empty password is stored as null, the same as an absent one.
            mPassword = TextUtils.isEmpty(accountData.getPassword()) ? null : accountData.getPassword();
            mJwsVerificationResponse = accountData.getJwsVerification();
            mSentMeAds = accountData.isSendMeAds();
            mSignupToken = accountData.getSignupPrepareToken();
        }

        private String getSex(AccountData accountData) {
            AccountData.Sex sex = accountData.getSex();
            // Returns null when no sex was chosen.
            return sex != null ? sex.getStringValue() : null;
        }

        @Override
        public boolean isExtendedAuth() {
            return mExtended;
        }
    }
}
