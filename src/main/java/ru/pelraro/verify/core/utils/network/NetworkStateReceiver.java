package ru.pelraro.verify.core.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network at the moment of asking.
 */
public final class NetworkStateReceiver {

    private NetworkStateReceiver() {
    }

    public static Snapshot getNetworkStateSnapshot(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnectedOrConnecting()) {
            return new Snapshot(NetworkState.NONE);
        }
        if (!info.isConnected()) {
            return new Snapshot(NetworkState.CONNECTING);
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return new Snapshot(NetworkState.WIFI);
        }
        return new Snapshot(info.isRoaming() ? NetworkState.ROAMING : NetworkState.CELLULAR);
    }

    public static final class Snapshot {
        public final NetworkState state;

        Snapshot(NetworkState state) {
            this.state = state;
        }
    }
}
