/*
 * Asks the system for a cellular network with internet access and reports the outcome through a
 * caller-supplied callback, passing a status and, on success, the Network. The single entry point
 * checks the network-change permission and takes a network state snapshot. Only when the device is
 * not already on cellular does it build a NetworkRequest, register a one-shot NetworkCallback and
 * wait up to 500 ms. On Android R and later the request can be pinned to the default data
 * subscription. Before O, an AtomicBoolean shared between the callback and a Timer stands in for
 * the request timeout.
 */
package ru.pelraro.verify.core.requests

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.TelephonyNetworkSpecifier
import android.os.Build
import android.telephony.SubscriptionManager
import androidx.core.content.ContextCompat
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import ru.pelraro.verify.core.utils.network.NetworkState
import ru.pelraro.verify.core.utils.network.NetworkStateReceiver

object ConnectivityHelper {

    /**
     * Outcomes passed as the first argument to the caller's callback; the Network argument is
     * non-null only together with OK.
     */
    enum class CellularRequestStatus {
        ALREADY_CELLULAR,
        NO_NETWORK_PERMISSIONS,
        NO_PHONE_PERMISSIONS,
        FAILED_TO_REQUEST,
        OK,
    }

    /**
     * Returns at once in the request case, and the result arrives later on a system callback or
     * timer thread; the permission and already-cellular cases call back synchronously on the
     * caller's thread.
     */
    @JvmStatic
    @SuppressLint("ServiceCast")
    fun requestCellularNetwork(context: Context, socketFactoryCallback: (CellularRequestStatus, Network?) -> Unit) {
        // Without CHANGE_NETWORK_STATE the callback fires at once with NO_NETWORK_PERMISSIONS and no
        // request is made.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CHANGE_NETWORK_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            socketFactoryCallback(CellularRequestStatus.NO_NETWORK_PERMISSIONS, null)
        } else {
            val connectivityManager: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The snapshot decides whether a request is needed at all; any state other than
            // CELLULAR leads to a request.
            val currentNetworkStateSnapshot = NetworkStateReceiver.getNetworkStateSnapshot(context)
            if (currentNetworkStateSnapshot.state != NetworkState.CELLULAR) {
                // Set by whichever NetworkCallback method runs first, so the pre-O timer can tell
                // that a result was already delivered.
                val callbackCalled = AtomicBoolean(false)
                val sdkVersion = Build.VERSION.SDK_INT
                val networkRequestBuilder: NetworkRequest.Builder =
                    NetworkRequest.Builder().apply {
                        addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        // Pinning to a subscription needs TelephonyNetworkSpecifier (API 30) and
                        // READ_PHONE_STATE; if any check below fails, the request accepts any
                        // cellular network.
                        if (sdkVersion >= Build.VERSION_CODES.R) {
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                                == PackageManager.PERMISSION_GRANTED
                            ) {
                                val subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
                                if (subscriptionManager != null) {
                                    // INVALID_SUBSCRIPTION_ID means no default data subscription
                                    // is set, so no specifier is added.
                                    val dataPhoneId = SubscriptionManager.getDefaultDataSubscriptionId()
                                    if (dataPhoneId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                                        val subscriptionInfo = subscriptionManager.getActiveSubscriptionInfo(dataPhoneId)
                                        // getActiveSubscriptionInfo gives null when the
                                        // subscription is not active, and then the request stays
                                        // unpinned.
                                        subscriptionInfo?.let { network ->
                                            setNetworkSpecifier(
                                                TelephonyNetworkSpecifier.Builder()
                                                    .setSubscriptionId(network.subscriptionId)
                                                    .build()
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                val request: NetworkRequest = networkRequestBuilder.build()
                val callback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        callbackCalled.set(true)
                        socketFactoryCallback(CellularRequestStatus.OK, network)
                        // Unregistering after the first result makes the callback one-shot, so
                        // later network changes do not reach the caller.
                        connectivityManager.unregisterNetworkCallback(this)
                    }

                    override fun onUnavailable() {
                        super.onUnavailable()
                        callbackCalled.set(true)
                        socketFactoryCallback(CellularRequestStatus.FAILED_TO_REQUEST, null)
                        connectivityManager.unregisterNetworkCallback(this)
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // With the 500 ms timeout, the system calls onUnavailable if no matching
                    // network appears in time, which yields FAILED_TO_REQUEST.
                    connectivityManager.requestNetwork(request, callback, 500)
                } else {
                    // Older APIs have no request timeout, so emulate it with a timer
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            // Runs the failure path only when neither callback method has run
                            // within 500 ms.
                            if (!callbackCalled.get()) callback.onUnavailable()
                        }
                    }, 500)
                    connectivityManager.requestNetwork(request, callback)
                }
            } else {
                // No request is made when cellular is already active, and the caller receives no
                // Network object.
                socketFactoryCallback(CellularRequestStatus.ALREADY_CELLULAR, null)
            }
        }
    }
}
