package ru.pelraro.dependencies

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import ru.pelraro.data.cmd.server.RequestListenerManager
import ru.pelraro.util.NetworkServiceInterceptorsHolder

/**
 * Entry point for classes Hilt doesn't construct; they fetch the network singletons from the
 * application component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface NetworkEntryPoint {
    val networkServiceInterceptorsHolder: NetworkServiceInterceptorsHolder
    val requestListenerManager: RequestListenerManager

    companion object {
        @JvmStatic
        fun resolveNetworkServiceInterceptorsHolder(context: Context): NetworkServiceInterceptorsHolder {
            return EntryPointAccessors.fromApplication(context, NetworkEntryPoint::class.java).networkServiceInterceptorsHolder
        }

        @JvmStatic
        fun resolveRequestListenerManager(context: Context): RequestListenerManager {
            return EntryPointAccessors.fromApplication(context, NetworkEntryPoint::class.java).requestListenerManager
        }
    }
}
