package ru.pelraro.deviceinfo;

import android.content.Context;
import android.provider.Settings;

import ru.pelraro.utils.MD5;

/**
 * Ids of this installation on this device: the device id is the installation id; the extra id is
 * derived from the platform's per-app id.
 */
public class DeviceId {

    public String getDeviceId(Context context) {
        return Installation.getInstallationId(context);
    }

    public String getExtraId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : MD5.hash(androidId);
    }
}
