package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The push service can't be used, and the user can't change that.
 */
public class AvailabilityCheckResultNotAvailable implements AvailabilityCheckResult {
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isUserRecoverable() {
        return false;
    }

    @Override
    public void showUserRecoveryNotification(@NonNull Context context) {
    }
}
