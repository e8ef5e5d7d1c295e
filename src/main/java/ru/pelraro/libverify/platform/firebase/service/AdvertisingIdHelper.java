/*
 * Fetches the Google Play advertising identifier and keeps the last non-empty one in the given
 * key-value storage as a fallback. A process-wide flag makes every later call return null at once
 * after Play services are found missing. Each failure path records its exception and a message,
 * which are logged once at the end, and the method then returns null.
 */
package ru.pelraro.libverify.platform.firebase.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.pelraro.libverify.platform.core.ILog;
import ru.pelraro.libverify.platform.firebase.FirebaseCoreService;
import ru.pelraro.libverify.platform.storage.KeyValueStorage;

public final class AdvertisingIdHelper {
    // Set once Google Play services turn out to be missing, so later queries are skipped
    public static final AtomicBoolean serviceUnavailable = new AtomicBoolean(false);

    @Nullable
    public static String getAdvertisingId(@NonNull final Context context, @NonNull final KeyValueStorage storage) {
        // Nothing here clears the flag, so after Play services are once reported missing the id
        // stays null for the life of the process.
        if (AdvertisingIdHelper.serviceUnavailable.get()) {
            return null;
        }
        final ILog log = FirebaseCoreService.getLog();

        log.v("AdvertisingHelper", "getAdvertisingId - query android id");
        String message = "getAdvertisingId - unknown error";
        Exception exception = null;
        try {
            final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // A null info or limited ad tracking returns null without reading or changing the
            // stored value.
            if (adInfo == null || adInfo.isLimitAdTrackingEnabled()) {
                log.d("AdvertisingHelper", "getAdvertisingId - Google Play AdvertisingId usage blocked by a user");
                return null;
            }
            // An empty id falls back to the last stored id, which is absent if no non-empty id was
            // ever saved.
            if (TextUtils.isEmpty(adInfo.getId())) {
                return storage.getValue("instance_advertising_id");
            }
            // Saving each fresh id is what makes the empty-id fallback above possible.
            storage.putValue("instance_advertising_id", adInfo.getId()).commit();
            return adInfo.getId();
        }
        catch (GooglePlayServicesNotAvailableException ex) {
            exception = ex;
            // Only the thread that first flips the flag logs the error; concurrent or later
            // callers return null silently.
            if (!AdvertisingIdHelper.serviceUnavailable.compareAndSet(false, true)) {
                return null;
            }
            message = "getAdvertisingId - Google Play services is not available entirely";
        }
        catch (GooglePlayServicesRepairableException ex) {
            exception = ex;
            message = "getAdvertisingId - error";
        }
        catch (IOException ex2) {
            exception = ex2;
            message = "getAdvertisingId - Unrecoverable error connecting to Google Play services (e.g.,\nthe old version of the service doesn't support getting AdvertisingId)";
        }
        catch (Exception ex3) {
            // Any other exception keeps the generic unknown-error message.
            exception = ex3;
        }

        log.e("AdvertisingHelper", message, exception);
        return null;
    }
}
