package ru.pelraro.verify.core.utils;

import android.util.Log;

/**
 * Log of the verification library.
 */
public final class FileLog {
    private FileLog() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
