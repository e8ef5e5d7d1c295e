/*
 * Estimates free memory: the heap room left for this process, and the bytes available on the file
 * system that holds a given path.
 */
package ru.pelraro.utils;

import android.os.StatFs;

import androidx.annotation.NonNull;

import java.io.File;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MemoryUtils")
public class MemoryUtils {

    private static final Log log = Log.getLog(MemoryUtils.class);

    public static long getAvailableHeapMemory() {
        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        long totalMemory = runtime.totalMemory();
        long freeMemory = runtime.freeMemory();

        // Free heap is the room still left up to maxMemory plus the unused part of the heap
        // already allocated. For example, max 256 MB, total 100 MB and free 20 MB give 176 MB.
        return maxMemory - totalMemory + freeMemory;
    }

    public static long getAvailableSpace2(@NonNull File path) {
        StatFs stat = new StatFs(path.getAbsolutePath());
        long availableBlocksLong = stat.getAvailableBlocksLong();
        long blockSizeLong = stat.getBlockSizeLong();
        log.d("getAvailableSpace() availableBlocksLong = " + availableBlocksLong,
                ", blockSizeLong = " + blockSizeLong);
        // Blocks available to applications times the block size gives the usable bytes.
        return availableBlocksLong * blockSizeLong;
    }

    public static double bytesToMegabytes(double bytes) {
        return bytes / (1024 * 1024);
    }

    public static double getAvailableHeapMegabytes() {
        return bytesToMegabytes(getAvailableHeapMemory());
    }


}
