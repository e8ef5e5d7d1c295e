/*
 * Turns connectivity broadcasts and changes to the test_network_state preference into one WIFI,
 * MOBILE or NONE value, which it hands to the subclass's onNetworkStateChanged. A broadcast reads
 * the active network from ConnectivityManager and classifies it through getNetworkState2. A
 * preference change skips the real network and reports the stored state directly. Each path fires
 * only once the instance is registered, as a broadcast receiver or as a preference listener.
 */
package ru.pelraro.util.network_state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class NetworkStateReceiver extends BroadcastReceiver
		implements SharedPreferences.OnSharedPreferenceChangeListener {
	protected static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/**
	 * A non-null debug state takes precedence over the real network. Otherwise only a connected
	 * network counts: TYPE_WIFI maps to WIFI, any other connected type maps to MOBILE, and null or
	 * disconnected info maps to NONE.
	 */
	@NonNull
	public static NetworkState getNetworkState2(final Context context, final NetworkInfo networkInfo) {
		NetworkState debugNetworkState = getDebugNetworkState(context);
		if (debugNetworkState != null){
			return debugNetworkState;
		}
		if (networkInfo != null && networkInfo.isConnected()) {
			final boolean isWifi = networkInfo.getType() ==
					ConnectivityManager.TYPE_WIFI;
			return isWifi ? NetworkState.WIFI : NetworkState.MOBILE;
		} else {
			return NetworkState.NONE;
		}
	}

	@Nullable
    private static NetworkState getDebugNetworkState(Context context) {
        return null;
    }

    @Nullable
    private static NetworkState readTestNetworkState(SharedPreferences preferences) {
	    // Any stored value other than "disabled" must be exactly WIFI, MOBILE or NONE, because
	    // valueOf throws IllegalArgumentException for any other name.
	    String testState = preferences.getString("test_network_state", "disabled");
	    return !"disabled".equals(testState) ? NetworkState.valueOf(testState) : null;
    }

    @Override
	public void onReceive(final Context context, final Intent intent) {
		final NetworkInfo networkInfo = getNetworkInfo(context);
		final NetworkState networkState = getNetworkState2(context,networkInfo);
		onNetworkStateChanged(networkState);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Other keys are ignored, and a "disabled" value reports nothing rather than falling back
		// to the real network state.
		if ("test_network_state".equals(key)){
			NetworkState networkState = readTestNetworkState(sharedPreferences);
			if (networkState != null){
				onNetworkStateChanged(networkState);
			}
		}
	}

	public NetworkStateReceiver(Context context) {
	}

	protected abstract void onNetworkStateChanged(NetworkState networkState);

	public enum NetworkState {
		WIFI, MOBILE, NONE
	}
}
