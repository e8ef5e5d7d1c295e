/*
 * An unchecked error whose message gathers diagnostics about a bitmap decode that failed for lack
 * of memory. The Builder collects file, bitmap-option and cache-size sections in one
 * StringBuilder, in the order they are appended. build then adds cache sizes from a CacheSizeInfo
 * and a snapshot of native and Java heap figures, and creates the error with the original cause.
 * HolderException carries a Builder inside a checked exception.
 */
package ru.pelraro.imageloader;

import android.os.Debug;

import java.io.File;

import ru.pelraro.utils.MemoryUtils;

public class DecodeBitmapFileMemoryError extends RuntimeException {
    public DecodeBitmapFileMemoryError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public static class Builder {
        /**
         * Sections are joined in the order the append methods are called, with no separators
         * beyond their own leading labels.
         */
        private StringBuilder message = new StringBuilder();
        private Throwable cause;

        public Builder(Throwable cause) {
            this.cause = cause;
        }

        /**
         * Writes the mail cache section first, then the image memory cache section.
         */
        private Builder appendCacheInfo(CacheSizeInfo cacheSizeInfo) {
            appendCacheSize("mail cache", cacheSizeInfo.getMailCacheSize());
            appendCacheSize("image memory cache", cacheSizeInfo.getMemoryCacheSize());

            return this;
        }

        /**
         * All figures are in megabytes with two decimals: native heap from Debug, Java heap from
         * Runtime, and free Java heap from MemoryUtils. Each call takes a new snapshot.
         */
        private String buildMemoryInfo() {
            double nativeHeapCurrentInMb = MemoryUtils.bytesToMegabytes(Debug.getNativeHeapAllocatedSize());
            double nativeHeapMaximumInMb = MemoryUtils.bytesToMegabytes(Debug.getNativeHeapSize());
            double nativeHeapFreeInMb = MemoryUtils.bytesToMegabytes(Debug.getNativeHeapFreeSize());

            double heapCurrentInMb = MemoryUtils.bytesToMegabytes(Runtime.getRuntime().totalMemory());
            double heapMaximumInMb = MemoryUtils.bytesToMegabytes(Runtime.getRuntime().maxMemory());
            double heapFreeInMb = MemoryUtils.getAvailableHeapMegabytes();

            String memoryInfo = String.format(" MEMORY INFO: debug.heap native: allocated %.2fMB of %.2fMB ( %.2fMB free)  debug.memory: allocated: %.2fMB of %.2fMB (%.2fMB free)", nativeHeapCurrentInMb, nativeHeapMaximumInMb, nativeHeapFreeInMb, heapCurrentInMb, heapMaximumInMb, heapFreeInMb);

            return memoryInfo;
        }

        /**
         * Completes the message with cache sizes and a memory snapshot taken at this call. The
         * thrown error keeps the cause given to the Builder.
         */
        public DecodeBitmapFileMemoryError build(CacheSizeInfo cacheSizeInfo) {
            appendCacheInfo(cacheSizeInfo);

            message.append(buildMemoryInfo());

            DecodeBitmapFileMemoryError error = new DecodeBitmapFileMemoryError(message.append(buildMemoryInfo()).toString(), cause);

            return error;
        }

        /**
         * Adds a section such as " CACHE SIZE: cache type: mail cache cache size = 5".
         */
        public Builder appendCacheSize(String cacheType, long size) {
            message.append(" CACHE SIZE: ")
                    .append("cache type: ")
                    .append(cacheType)
                    .append(" ")
                    .append("cache size = ")
                    .append(size);

            return this;
        }

        /**
         * The size is written only when the file exists, for example " size = 2.50MB"; otherwise
         * the section ends after the name.
         */
        public Builder appendFileInfo(File file) {
            message.append(" FILE INFO: ")
                    .append("filename = ")
                    .append(file.getAbsoluteFile())
                    .append(" ,");

            if (file.exists()) {
                double fileSize = MemoryUtils.bytesToMegabytes(file.length());
                message.append(String.format(" size = %.2fMB", fileSize));
            }

            return this;
        }

        /**
         * Parameters run height before width, but the section is written as outHeight, outWidth,
         * requested height, requested width, then inSampleSize.
         */
        public Builder appendBitmapOptions(int outHeight, int outWidth, int inSampleSize, int requestedSizeHeight, int requestedSizeWidth) {
            message.append(" BITMAP OPTIONS: ")
                    .append("outHeight = ")
                    .append(outHeight)
                    .append(" ")
                    .append("outWidth = ")
                    .append(outWidth)
                    .append(" ")
                    .append("requestedSize().mHeight = ")
                    .append(requestedSizeHeight)
                    .append(" ")
                    .append("getRequestedSize().mWidth = ")
                    .append(requestedSizeWidth)
                    .append(" ")
                    .append("inSampleSize = ")
                    .append(inSampleSize);

            return this;
        }
    }

    /**
     * Carries a partly built Builder as a checked exception; getBuilder returns that same
     * instance.
     */
    public static class HolderException extends Exception {
        private Builder mBuilder;

        public HolderException(Builder builder) {
            mBuilder = builder;
        }

        public Builder getBuilder() {
            return mBuilder;
        }
    }
}
