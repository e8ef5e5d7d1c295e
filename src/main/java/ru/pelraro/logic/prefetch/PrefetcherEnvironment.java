package ru.pelraro.logic.prefetch;

import com.facebook.network.connectionclass.ConnectionQuality;

import ru.pelraro.util.network_state.NetworkStateReceiver;

/**
 * What the device currently offers for background prefetch: connection quality, network and battery.
 */
public interface PrefetcherEnvironment {

	ConnectionQuality getConnectionQuality();

	NetworkStateReceiver.NetworkState getNetworkState();

	BatteryStateReceiver.BatteryState getBatteryState();
}
