package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import ru.pelraro.util.log.Log;
import ru.pelraro.utils.safeutils.Handler;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

/**
 * Holds the Google advertising id and whether ad tracking is allowed. Both keep their defaults,
 * null and false, when Play services are missing or the lookup fails.
 */
public class GoogleAdvertisingInfo {

    private static final Log log = Log.getLog(GoogleAdvertisingInfo.class);

    private String mAdvertisingId;
    private boolean mAdvertisingTrackingEnabled;

    GoogleAdvertisingInfo(Context context) {
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (idInfo == null) {
                return;
            }
            mAdvertisingId = idInfo.getId();
            mAdvertisingTrackingEnabled = !idInfo.isLimitAdTrackingEnabled();
        } catch (Exception e) {
            log.e("getAdvertisingIdInfo failed", e);
        }
    }

    public static String getAdvertisingId(final Context context) {
        return PackageManagerUtil.createInitiator(context).runWith(new Handler<PackageManager, String>() {
            @Override
            public String call(PackageManager manager) {
                return new GoogleAdvertisingInfo(context).mAdvertisingId;
            }
        }).onErrorReturn(null).execute();
    }

    /**
     * "1" when tracking is enabled, null otherwise.
     */
    public static String isAdsEnabled(final Context context) {
        return PackageManagerUtil.createInitiator(context).runWith(new Handler<PackageManager, String>() {
            @Override
            public String call(PackageManager manager) {
                return new GoogleAdvertisingInfo(context).mAdvertisingTrackingEnabled ? "1" : null;
            }
        }).onErrorReturn(null).execute();
    }
}
