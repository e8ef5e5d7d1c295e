package ru.pelraro.auth.sdk;

import android.content.Context;

import ru.pelraro.deviceinfo.DeviceId;

/**
 * The device id the sign-in SDK sends with its requests; init reads it once, so the installation
 * id exists before the first request.
 */
final class UdidProvider {

    private static volatile String udid;

    private UdidProvider() {
    }

    static void init(Context context) {
        udid = new DeviceId().getDeviceId(context);
    }
}
