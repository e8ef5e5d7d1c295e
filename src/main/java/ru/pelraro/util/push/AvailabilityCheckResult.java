/*
 * Reports whether a check passed, whether users can recover, and shows recovery notifications.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AvailabilityCheckResult {

    boolean isAvailable();

    boolean isUserRecoverable();

    void showUserRecoveryNotification(@NonNull Context context);
}
