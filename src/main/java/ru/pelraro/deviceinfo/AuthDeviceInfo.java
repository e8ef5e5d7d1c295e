/*
 * Extends the base device snapshot for authentication requests by also capturing the default
 * WebView user agent. Its JSON uses capitalised keys that differ from the base class and adds the
 * brand-based device string and the user agent. When building a URI, it first appends every base
 * query pair and then adds the whole JSON string as one extra "DeviceInfo" parameter.
 */
package ru.pelraro.deviceinfo;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebSettings;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "AuthDeviceInfo")
public class AuthDeviceInfo extends DeviceInfo {

    private static final Log log = Log.getLog(AuthDeviceInfo.class);

    private static final long serialVersionUID = 3311991173028610081L;

    private String mUserAgent;

    public AuthDeviceInfo(Context context) {
        super(context);
        initUserAgent(context);
    }

    /**
     * Any Throwable while reading the user agent is swallowed and leaves the field null, and
     * getJson then leaves out the "Useragent" key.
     */
    private void initUserAgent(Context context) {
        try {
            this.mUserAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            this.mUserAgent = null;
        }
    }

    @Override
    public void appendQueryParameters(Uri.Builder builder) {
        super.appendQueryParameters(builder);
        // The JSON is added after the base pairs, so the request carries each value twice: once as
        // its own parameter and once inside this blob.
        builder.appendQueryParameter("DeviceInfo", getJson());
    }

    @Override
    public String getJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("OS", getOs());
            json.put("AppVersion", getAppVersion());
            json.put("AppBuild", getVersionCode());
            // getDevice puts Build.BRAND in front of the model, while DeviceName below puts
            // Build.MANUFACTURER in front.
            json.put("Device", getDevice());
            json.put("Timezone", getTimezone());
            json.put("DeviceName", DeviceInfo.getDeviceName());
            if (this.mUserAgent != null) {
                json.put("Useragent", this.mUserAgent);
            }

            putIfExist(json, "playservices", getPlayServicesVersion());
            // connectid carries the MD5 hex of the SIM operator from getSimOperator, not the raw
            // operator code.
            putIfExist(json, "connectid", getSimOperator());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        log.d(json.toString());
        return json.toString();
    }

}
