/*
 * Contract for a pluggable image source: download returns bytes wrapped in a Result, alongside the
 * source's DataSource and last-modified date.
 */
package ru.pelraro.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Date;

public interface ImageDownloader {

    /**
     * width and height are the requested dimensions.
     */
    Result download(ImageParameters params, Context context, int width, int height);

    DataSource getDataSource();

    Date getLastModified();

    /**
     * Download outcome. The stream is never null, so callers check isSuccess and getException
     * rather than testing the stream.
     */
    final class Result {

        private final boolean success;

        @NonNull
        private final InputStream stream;

        @Nullable
        private final File file;

        @Nullable
        private Exception exception;

        public Result(boolean success, @NonNull InputStream stream) {
            this(success, stream, null);
        }

        public Result(boolean success, @NonNull InputStream stream, @Nullable File file) {
            this(success, stream, file, null);
        }

        public Result(boolean success, @NonNull InputStream stream, @Nullable File file, @Nullable Exception exception) {
            this.success = success;
            this.stream = stream;
            this.file = file;
            this.exception = exception;
        }

        public static Result createError(Exception exception) {
            // An empty stream stands in for data, keeping the @NonNull stream rule intact even on
            // failure.
            return new Result(false, new ByteArrayInputStream(new byte[]{}), null, exception);
        }

        @Nullable
        public Exception getException() {
            return exception;
        }

        @NonNull
        public InputStream getStream() {
            return stream;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
