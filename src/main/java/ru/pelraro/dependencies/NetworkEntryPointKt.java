/*
 * Offers static accessors that forward a Context to NetworkEntryPoint's companion, which resolves
 * the network-service interceptors holder or the request listener manager; the static initializer
 * loads that companion before either accessor runs.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.cmd.server.RequestListenerManager;
import ru.pelraro.util.NetworkServiceInterceptorsHolder;

public final class NetworkEntryPointKt {
    static {
        // Touches the companion so the entry point is initialized together with this class.
        NetworkEntryPoint.Companion companion = NetworkEntryPoint.Companion;
    }

    @JvmStatic
    @NotNull
    public static final NetworkServiceInterceptorsHolder provideNetworkServiceInterceptorsHolder(
            @NotNull Context context
    ) {
        // Each call goes back to the companion, so callers wanting one shared instance depend on
        // how the companion resolves it.
        return NetworkEntryPoint.Companion.resolveNetworkServiceInterceptorsHolder(context);
    }

    @JvmStatic
    @NotNull
    public static final RequestListenerManager provideRequestListenerManager(
            @NotNull Context context
    ) {
        return NetworkEntryPoint.Companion.resolveRequestListenerManager(context);
    }
}
