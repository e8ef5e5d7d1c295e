/*
 * Reports whether the device has an active network that is connected or still connecting, using
 * ConnectivityManager.
 */
package ru.pelraro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "NetworkUtils", logLevel = Level.D)
public class NetworkUtils {

    private static final Log log = Log.getLog(NetworkUtils.class);

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service the answer is false, and the same holds when there is no
        // active network.
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = false;
        log.d("Network state = " + activeNetwork);
        if (activeNetwork != null) {
            // A network that is still connecting already counts as available.
            isConnected = activeNetwork.isConnectedOrConnecting();
        }
        return isConnected;
    }

}
