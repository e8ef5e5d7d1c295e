/*
 * Derives connection quality from the network type alone, without measuring traffic. start sets a
 * value from the current network, then registers a receiver for connectivity broadcasts. Each
 * broadcast maps the network info through qualityFromNetworkInfo and publishes the result, and a
 * missing network publishes UNKNOWN. stop unregisters the receiver.
 */
package ru.pelraro.util.connection_class;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.facebook.network.connectionclass.ConnectionQuality;

import ru.pelraro.utils.safeutils.ContextUtil;

/**
 * Use hardware information to compute connection class
 */
public class HardwareConnectionClassManager extends MailRuConnectionClassManager {

    /**
     * A single receiver instance is created with the object, so start and stop register and
     * unregister the same receiver.
     */
    private final NetworkStateChangeReceiver networkReceiver
            = new NetworkStateChangeReceiver(new NetworkStateChangeListener() {
        @Override
        public void onNetworkStateChanged(NetworkInfo networkInfo) {
            ConnectionQuality connectionQuality;
            if (networkInfo == null) {
                connectionQuality = ConnectionQuality.UNKNOWN;
            } else {
                connectionQuality = qualityFromNetworkInfo(networkInfo);
            }
            updateQuality(connectionQuality);
        }
    });

    public HardwareConnectionClassManager(Context context, NetworkInfoProvider infoProvider) {
        super(context, infoProvider);
    }

    /**
     * @param networkInfo NetworkInfo
     * @return ConnectionQuality
     */
    private ConnectionQuality qualityFromNetworkInfo(NetworkInfo networkInfo) {
        // Mobile subtypes map as follows: LTE is EXCELLENT, the HSPA family is GOOD, EDGE is
        // MODERATE and GPRS is POOR. Any other subtype falls through to the connection check
        // below. For example, a connected mobile network with UMTS subtype gives MODERATE.
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return ConnectionQuality.EXCELLENT;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return ConnectionQuality.GOOD;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return ConnectionQuality.MODERATE;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return ConnectionQuality.POOR;
            }
        }

        // Any non-mobile network, or an unlisted mobile subtype, counts as MODERATE while
        // connected or connecting, and as UNKNOWN otherwise.
        if (networkInfo.isConnectedOrConnecting()) {
            return ConnectionQuality.MODERATE;
        }
        return ConnectionQuality.UNKNOWN;
    }

    private void refreshQuality() {
        NetworkInfo info = getNetworkInfo();
        // With no network the previous quality is kept, unlike the receiver path, which publishes
        // UNKNOWN.
        if(info != null) {
            updateQuality(qualityFromNetworkInfo(info));
        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ContextUtil.createInitiator(getContext())
                .registerReceiver(networkReceiver, intentFilter)
                .perform();
    }

    private void unregisterReceiver() {
        ContextUtil.createInitiator(getContext())
                .unregisterReceiver(networkReceiver)
                .perform();
    }

    @Override
    public void start() {
        // Refreshing before registering sets a value right away rather than waiting for the first
        // broadcast.
        refreshQuality();
        registerReceiver();
    }

    @Override
    public void stop() {
        unregisterReceiver();
    }
}
