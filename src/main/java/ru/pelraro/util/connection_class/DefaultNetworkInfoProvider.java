/*
 * Returns the active network from the system ConnectivityManager, or null when the service is
 * missing, no network is active, or the network is neither connected nor connecting, so callers
 * can treat null as offline. Each call queries the system again.
 */
package ru.pelraro.util.connection_class;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

public class DefaultNetworkInfoProvider implements NetworkInfoProvider {
    private final Context context;

    public DefaultNetworkInfoProvider(Context context) {
        this.context = context;
    }
    @Override
    @Nullable
    public NetworkInfo get() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnectedOrConnecting()) {
                return info;
            }
        }
        return null;
    }
}
