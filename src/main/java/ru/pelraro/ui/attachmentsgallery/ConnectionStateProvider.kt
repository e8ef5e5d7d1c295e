/*
 * Hides network checks behind an interface with two operations. from(context) builds the default
 * implementation: quality checks go through a SignalActionController that maps GOOD quality to
 * onGoodConnection and uses onPoorConnection as its default action. Reachability is asked of
 * NetworkUtils with the same context.
 */
package ru.pelraro.ui.attachmentsgallery

import android.content.Context
import com.facebook.network.connectionclass.ConnectionQuality
import java.util.concurrent.Callable
import ru.pelraro.util.signal_indicator.SignalActionController
import ru.pelraro.utils.NetworkUtils

interface ConnectionStateProvider {

    fun checkConnectionQuality(onGoodConnection: () -> Unit, onPoorConnection: () -> Unit)

    fun isConnected(): Boolean

    companion object {

        /**
         * Marked JvmStatic so Java callers can use ConnectionStateProvider.from(context) directly.
         */
        @JvmStatic
        fun from(context: Context): ConnectionStateProvider {
            return object : ConnectionStateProvider {
                override fun checkConnectionQuality(onGoodConnection: () -> Unit, onPoorConnection: () -> Unit) {
                    // A new controller is built for each call, so no callbacks are kept between
                    // checks.
                    val actionController = SignalActionController.Builder<Unit>(context)
                            .setDefaultCallable { onPoorConnection() }
                            .putCallable(ConnectionQuality.GOOD, Callable { onGoodConnection() })
                            .build()

                    actionController.execute()
                }

                override fun isConnected(): Boolean {
                    return NetworkUtils.isNetworkAvailable(context)
                }
            }
        }
    }
}
