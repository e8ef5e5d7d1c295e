/*
 * Static utilities that turn a manifest broadcast receiver on or off through PackageManager and
 * check whether Google Play services are usable. The enable and disable methods differ only in the
 * target state; both catch and log any Throwable, so callers get no sign of failure. The
 * availability check is stricter than PlayServicesHelper's: any status other than SUCCESS,
 * including a pending update, counts as unavailable.
 */
package ru.pelraro.libverify.platform.firebase.utils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.CommonStatusCodes;

import ru.pelraro.libverify.platform.core.ILog;
import ru.pelraro.libverify.platform.firebase.FirebaseCoreService;

public final class ReceiverUtils {
    public static <T extends BroadcastReceiver> void disableReceiver(@NonNull Context context, @NonNull Class<T> receiverClass) {
        final ILog log = FirebaseCoreService.getLog();
        try {
            ComponentName receiver = new ComponentName(context, receiverClass);
            PackageManager pm = context.getPackageManager();
            // DONT_KILL_APP keeps the running app process alive while the component state changes;
            // the new state persists across restarts.
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            log.v("Utils", String.format("disabled receiver: %s", receiverClass.getName()));
        } catch (Throwable throwable) {
            log.e("Utils", String.format("failed to disable receiver: %s", receiverClass.getName()), throwable);
        }
    }

    public static <T extends BroadcastReceiver> void enableReceiver(@NonNull Context context, @NonNull Class<T> receiverClass) {
        final ILog log = FirebaseCoreService.getLog();
        try {
            ComponentName receiver = new ComponentName(context, receiverClass);
            PackageManager pm = context.getPackageManager();
            // Setting ENABLED explicitly overrides the manifest default rather than restoring it.
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            log.v("Utils", String.format("enabled receiver: %s", receiverClass.getName()));
        } catch (Throwable throwable) {
            log.e("Utils", String.format("failed to enable receiver: %s", receiverClass.getName()), throwable);
        }
    }

    public static boolean isPlayServicesAvailable(@NonNull Context context) {
        try {
            ILog log = FirebaseCoreService.getLog();
            int statusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            log.d("Utils", String.format("play services api availability: %s", CommonStatusCodes.getStatusCodeString(statusCode)));
            return statusCode == ConnectionResult.SUCCESS;
        } catch (Throwable ignore) {
            return false;
        }
    }
}
