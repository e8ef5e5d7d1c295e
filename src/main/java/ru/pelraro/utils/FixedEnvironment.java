/*
 * Reads the external storage state and reports MEDIA_UNKNOWN instead of throwing when the platform
 * call fails.
 */
package ru.pelraro.utils;

import android.os.Environment;

public class FixedEnvironment {

    public static String getStorageState() {
        try {
            return Environment.getExternalStorageState();
        } catch (Exception e) {
            return Environment.MEDIA_UNKNOWN;
        }
    }
}
