/*
 * Exposes a static Java method that returns the Analytics object for a given Context by delegating
 * to the AuthenticatorEntryPoint companion object.
 */
package ru.pelraro.auth;

import android.content.Context;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsProviderKt {

    static {
        AuthenticatorEntryPoint.Companion companion = AuthenticatorEntryPoint.Companion;
    }

    @NotNull
    @JvmStatic
    public static Analytics getAnalytics(@NotNull Context context) {
        return AuthenticatorEntryPoint.Companion.getAnalytics(context);
    }
}
