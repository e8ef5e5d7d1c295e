package ru.pelraro.dependencies;

import android.content.Context;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.shrink.service.ShrinkManager;

/**
 * Static bridge exposing ShrinkManager to non-injected code through the SettingsEntryPoint
 * companion.
 */
public final class SettingsEntryPointKt {
    static {
        // Touches the companion so the entry point is initialized together with this class.
        SettingsEntryPoint.Companion companion = SettingsEntryPoint.Companion;
    }

    @JvmStatic
    @NotNull
    public static final ShrinkManager provideShrinkManager(@NotNull Context context) {
        return SettingsEntryPoint.Companion.resolveShrinkManager(context);
    }
}
