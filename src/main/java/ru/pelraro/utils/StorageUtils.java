package ru.pelraro.utils;

import android.content.Context;
import android.os.StatFs;

/**
 * Size of the storage that holds the app's data.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static long getTotalStorageBytes(Context context) {
        return new StatFs(context.getFilesDir().getAbsolutePath()).getTotalBytes();
    }

    public static long getFreeStorageBytes(Context context) {
        return new StatFs(context.getFilesDir().getAbsolutePath()).getAvailableBytes();
    }
}
