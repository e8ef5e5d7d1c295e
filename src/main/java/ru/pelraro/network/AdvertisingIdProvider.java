/*
 * Reads the device's advertising id from Google Play services. It returns null when the services
 * are reported unavailable, when the client gives no info, or when the lookup fails with one of
 * the three caught exceptions, each of which is logged.
 */
package ru.pelraro.network;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import ru.pelraro.util.log.Log;
import ru.pelraro.utils.GooglePlayServicesUtil;

public abstract class AdvertisingIdProvider {

    private final static Log log = Log.getLog(AdvertisingIdProvider.class);

    @Nullable
    public static String getAdvertisingId(Context context) {
        // Checked first so no connection to Play services is tried when
        // isGooglePlayServicesAvailable2 says they are absent.
        if (!GooglePlayServicesUtil.isGooglePlayServicesAvailable2(context)) {
            return null;
        }
        String id = null;
        try {
            // Blocks while talking to Play services; any exception other than the three caught
            // below propagates to the caller.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (adInfo != null) {
                id = adInfo.getId();
            }
        } catch (IOException e) {
            log.e("getAdvertisingId - Unrecoverable error connecting to Google Play services (e.g.,\n" +
                    "the old version of the service doesn't support getting AdvertisingId)", e);
        } catch (GooglePlayServicesNotAvailableException e) {
            log.e("getAdvertisingId - Google Play services is not available entirely", e);
        } catch (GooglePlayServicesRepairableException e) {
            log.e("getAdvertisingId - error", e);
        }
        return id;
    }
}
