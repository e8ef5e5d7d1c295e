/*
 * Small platform helpers: detecting a JUnit run by scanning the current stack, checking whether a
 * permission is granted, and SDK-level guards for Android N, O, Q, R and S.
 */
package ru.pelraro.appmetricstracker.internal.utils

import android.content.Context
import android.os.Binder
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Is Unit tests running?
 */
internal fun isRunningUnitTests(): Boolean = Thread.currentThread().stackTrace.any {
    // Any frame from an org.junit class counts, so this is true only when the call comes from
    // within a JUnit-driven stack.
    return@any it.className.startsWith("org.junit.")
}

internal fun hasPermission(context: Context, permissionName: String): Boolean {
    val hasPermission = if (usesContextCompatCheck()) {
        ContextCompat.checkSelfPermission(context, permissionName)
    } else {
        try {
            context.checkPermission(
                permissionName,
                android.os.Binder.getCallingPid(),
                android.os.Binder.getCallingUid()
            )
        } catch (exception: java.lang.RuntimeException) {
            // A runtime exception from the check counts as not granted.
            return false
        }
    }
    // 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as denied.
    return hasPermission == 0
}

internal fun usesContextCompatCheck(): Boolean {
    return true
}

internal val isAtLeastN
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

internal val isAtLeastO
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

internal val isAtLeastQ
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

internal val isAtLeastR
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

internal val isAtLeastS
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
