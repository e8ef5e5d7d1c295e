/*
 * Reads the Huawei advertising identifier and its tracking permission. The constructor does the
 * whole lookup once, and the static helpers build a fresh instance on every call inside a
 * PackageManagerUtil initiator configured with null as its error value. When Huawei services are
 * unavailable, the lookup returns no info, or an IOException occurs, the object keeps its
 * defaults: a null id and tracking disabled. Equality and hashing use both fields.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

import ru.pelraro.util.log.Log;
import ru.pelraro.utils.HuaweiServicesUtil;
import ru.pelraro.utils.safeutils.Handler;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

public class HuaweiAdvertisingInfo implements Serializable {

    private static final long serialVersionUID = 3235091299829315672L;

    private final static Log log = Log.getLog(HuaweiAdvertisingInfo.class);

    private String mAdvertisingId;
    private boolean mAdvertisingTrackingEnabled;

    /**
     * Any early return or caught IOException leaves the defaults in place, so such an instance
     * equals any other failed lookup. Exceptions other than IOException propagate to the caller.
     */
    HuaweiAdvertisingInfo(final Context context) {
        if (!HuaweiServicesUtil.isHuaweiServicesAvailable(context)) {
            return;
        }

        try {
            final AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (idInfo == null) {
                log.i("oaid is null");
                return;
            }

            mAdvertisingId = idInfo.getId();
            log.d("advertisingId = " + mAdvertisingId);

            // Inverts the limit flag, so limit-ad-tracking true gives false here.
            mAdvertisingTrackingEnabled = !idInfo.isLimitAdTrackingEnabled();
            log.d("advertisingTrackingEnabled = " + mAdvertisingTrackingEnabled);

        } catch (IOException e) {
            log.e("getAdvertisingIdInfo IOException");
        }
    }

    /**
     * Each call repeats the full identifier lookup, because nothing is cached between calls.
     */
    public static String getAdvertisingId(Context context) {
        return PackageManagerUtil.createInitiator(context).runWith(new AdvertisingIdHandler(context)).onErrorReturn(null).execute();
    }

    /**
     * Returns "1" when tracking is allowed and null otherwise, never "0", so callers can only test
     * for presence.
     */
    public static String isAdsEnabled(Context context) {
        return PackageManagerUtil.createInitiator(context).runWith(
                manager -> getTrackingEnabledFlag(context, manager)).onErrorReturn(null).execute();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HuaweiAdvertisingInfo)) {
            return false;
        }

        final HuaweiAdvertisingInfo that = (HuaweiAdvertisingInfo) o;

        if (mAdvertisingTrackingEnabled != that.mAdvertisingTrackingEnabled) {
            return false;
        }
        return Objects.equals(mAdvertisingId, that.mAdvertisingId);
    }

    @Override
    public int hashCode() {
        int result = mAdvertisingId != null ? mAdvertisingId.hashCode() : 0;
        // Uses the usual 31 multiplier over the same two fields that equals compares, which keeps
        // hashing consistent with equality.
        result = 31 * result + (mAdvertisingTrackingEnabled ? 1 : 0);
        return result;
    }

    public String getAdvertisingId() {
        return mAdvertisingId;

    }

    private static String getTrackingEnabledFlag(Context context, PackageManager manager) {
        final HuaweiAdvertisingInfo info = new HuaweiAdvertisingInfo(context);
        return info.isAdvertisingTrackingEnabled() ? "1" : null;
    }

    public boolean isAdvertisingTrackingEnabled() {
        return mAdvertisingTrackingEnabled;
    }

    /**
     * Adapts the identifier lookup to the Handler form that runWith expects, holding the Context
     * until the initiator calls it.
     */
    private static class AdvertisingIdHandler implements Handler<PackageManager, String> {

        private final Context context;

        AdvertisingIdHandler(Context context) {
            this.context = context;
        }

        @Override
        public String call(PackageManager manager) {
            return new HuaweiAdvertisingInfo(context).getAdvertisingId();
        }

    }

}
