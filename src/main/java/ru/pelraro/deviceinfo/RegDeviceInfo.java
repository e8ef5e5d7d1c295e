/*
 * Registration variant of the device snapshot that adds the device id to query parameters and
 * writes its own JSON layout. The JSON uses "version" and "type" where the base class uses "ver"
 * and "device_type".
 */
package ru.pelraro.deviceinfo;

import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.util.log.Log;

public class RegDeviceInfo extends DeviceInfo {

    private static final long serialVersionUID = 5475689057514119175L;
    private static final Log log = Log.getLog(RegDeviceInfo.class);

    public RegDeviceInfo(Context context) {
        super(context);
    }

    @Override
    public void appendQueryParameters(Uri.Builder builder) {
        super.appendQueryParameters(builder);
        // The base pairs do not include the id, so it is appended here after them.
        builder.appendQueryParameter(PARAM_KEY_ID, getId());
    }

    @Override
    public String getJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("os", this.getOs());
            json.put("os_version", this.getOsVersion());
            json.put("version", this.getAppVersion());
            json.put("appbuild", this.getVersionCode());
            json.put("vendor", this.getVendor());
            json.put("model", this.getModel());
            json.put("type", this.getType());
            json.put("country", this.getCountry());
            json.put("language", this.getLanguage());
            json.put("timezone", this.getTimezone());
            // Reads manufacturer and model again through the static helper instead of the value
            // stored at construction.
            json.put("device_name", DeviceInfo.getDeviceName());
            json.put("id", this.getId());

            // Unlike the base class, these two are put without an emptiness check. On Android's
            // org.json, a null value removes the key, so a null hash still leaves out connectid,
            // but an empty string would be written.
            json.put("playservices", this.getPlayServicesVersion());
            json.put("connectid", this.getSimOperator());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        log.d(json.toString());
        return json.toString();
    }
}
