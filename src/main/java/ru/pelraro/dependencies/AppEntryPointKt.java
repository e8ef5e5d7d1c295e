/*
 * Exposes static lookups that hand a Context to the companion of AppModuleEntryPoint and return
 * the permission-access history or file-log handler repository it resolves, so plain code outside
 * injection can reach these objects.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.PermissionAccess;
import ru.pelraro.util.log.FileLogHandlerRepository;

public final class AppEntryPointKt {
    static {
        // Touches the companion so the entry point is initialized together with this class.
        AppModuleEntryPoint.Companion companion = AppModuleEntryPoint.Companion;
    }

    @JvmStatic
    @NotNull
    public static final PermissionAccess.History providePermissionAccessHistory(
            @NotNull Context context
    ) {
        // Passes the caller's Context straight through with no caching here, so repeated calls
        // return whatever the companion returns each time.
        return AppModuleEntryPoint.Companion.resolvePermissionAccessHistory(context);
    }

    @JvmStatic
    @NotNull
    public static final FileLogHandlerRepository provideFileLogHandlerRepository(
            @NotNull Context context
    ) {
        return AppModuleEntryPoint.Companion.resolveFileLogHandlerRepository(context);
    }
}
