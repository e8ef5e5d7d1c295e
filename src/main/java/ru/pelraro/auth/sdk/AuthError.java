package ru.pelraro.auth.sdk;

import android.app.Activity;

/**
 * Why a sign-in through the SDK screen ended without an account; the screen's result code says it.
 */
public enum AuthError {
    USER_CANCELLED(Activity.RESULT_CANCELED),
    ERROR(Activity.RESULT_FIRST_USER),
    NETWORK_ERROR(Activity.RESULT_FIRST_USER + 1),
    ACCESS_DENIED(Activity.RESULT_FIRST_USER + 2);

    private final int resultCode;

    AuthError(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public static AuthError fromCode(int resultCode) {
        for (AuthError error : values()) {
            if (error.resultCode == resultCode) {
                return error;
            }
        }
        return ERROR;
    }
}
