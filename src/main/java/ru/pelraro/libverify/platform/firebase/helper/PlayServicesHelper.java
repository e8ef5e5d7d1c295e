/*
 * Checks whether Google Play services can be used on the device, logs the readable result, and
 * reports a hard failure through an optional callback. It returns true, and invokes the callback
 * with the error string, only for the missing, disabled or invalid states.
 */
package ru.pelraro.libverify.platform.firebase.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.GoogleApiAvailability;

import ru.pelraro.libverify.extensions.Action;
import ru.pelraro.libverify.platform.core.ILog;
import ru.pelraro.libverify.platform.firebase.FirebaseCoreService;

public final class PlayServicesHelper {

    public static boolean reportPlayServicesError(@NonNull Context context, @Nullable Action<String> onFailResultCallback) {
        final ILog log = FirebaseCoreService.getLog();

        final GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        final int resultCode = availability.isGooglePlayServicesAvailable(context);
        final String checkPlayResult = availability.getErrorString(resultCode);
        log.v("FirebaseHelper", String.format("play service check result: %s", checkPlayResult));
        // Only these three codes count as failure: SERVICE_VERSION_UPDATE_REQUIRED, for example,
        // falls through to false and the callback is not called.
        final boolean failed = resultCode == com.google.android.gms.common.ConnectionResult.SERVICE_MISSING
            || resultCode == com.google.android.gms.common.ConnectionResult.SERVICE_DISABLED
            || resultCode == com.google.android.gms.common.ConnectionResult.SERVICE_INVALID;
        if (failed) {
            // A null callback is allowed; the failure is then signalled only by the return value.
            if (onFailResultCallback != null) {
                onFailResultCallback.run(checkPlayResult);
            }
            return true;
        } else {
            return false;
        }
    }
}
