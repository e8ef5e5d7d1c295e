/*
 * Posts a signup request to api/v1/user/signup that carries the account's phone. The phone is sent
 * as a one-element JSON array marked hidden, country "ru" and mobile. Params add this array to the
 * shared RegServerRequest parameters and take the extended-signup choice from the account.
 * RegServerIdRequest handles the response.
 */
package ru.pelraro.registration.request;

import android.content.Context;

import androidx.annotation.Keep;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@UrlPath(pathSegments = {"api", "v1", "user", "signup"})
@LogConfig(logLevel = Level.V, logTag = "RegServerPhone")
public class RegCodeCmd extends RegServerIdRequest<RegCodeCmd.Params> {

    // Passes null for the HostProvider to the four-argument constructor.
    public RegCodeCmd(Context context, AccountData accountData, boolean debugSwitcher) {
        this(context, accountData, null, debugSwitcher);
    }

    public RegCodeCmd(Context context, AccountData accountData, HostProvider hostProvider, boolean debugSwitcher) {
        super(context, new Params(context, accountData), hostProvider, debugSwitcher);
    }


    @Keep
    public static class Params extends RegServerRequest.Params {

        private static final String JSON_KEY_MOBILE = "mobile";
        private static final String JSON_KEY_COUNTRY = "country";
        private static final String JSON_KEY_PHONE = "phone";
        private static final String JSON_KEY_VISIBILITY = "visibility";
        private static final String COUNTRY = "ru";
        private static final String VISIBILITY = "hidden";
        private static final boolean MOBILE = true;
        static final String PARAM_KEY_PHONES = "phones";
        @Param(getterName = "getPhones", method = HttpMethod.POST, name = PARAM_KEY_PHONES, useGetter = true)
        private String mPhones;
        private final AccountData mAccountData;

        public Params(Context context, AccountData accountData) {
            super(context, accountData);
            mAccountData = accountData;
            // mExtended comes from RegServerRequest.Params; it is assigned after the super
            // constructor runs, so the account's flag replaces any value set there.
            mExtended = accountData.isUseExtendedSignup();
        }

        /**
         * A new array is built on each call, for example
         * [{"phone":"<phone>","visibility":"hidden","country":"ru","mobile":true}].
         */
        public String getPhones() {
            JSONArray jsonArray = new JSONArray();
            JSONObject name = new JSONObject();
            try {
                name.put(JSON_KEY_PHONE, mAccountData.getPhone());
                name.put(JSON_KEY_VISIBILITY, VISIBILITY);
                name.put(JSON_KEY_COUNTRY, COUNTRY);
                name.put(JSON_KEY_MOBILE, MOBILE);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is added even when a put has failed, so the array always holds exactly
            // one possibly partial entry.
            jsonArray.put(name);
            return jsonArray.toString();
        }


    }
}
