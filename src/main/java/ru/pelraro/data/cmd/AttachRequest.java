/*
 * Groups the types of an attachment request. Params describe the message id, attachment, sender
 * and file name, and Command exposes those params. Result carries the file, its byte count and an
 * optional IOException, and ProgressData carries a single progress value.
 */
package ru.pelraro.data.cmd;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import ru.pelraro.logic.content.AttachInformation;

public final class AttachRequest {

    public interface Params {
        String getMsgId();
        AttachInformation getAttach();
        String getFrom();
        String getFileName();
    }

    public interface Command {
        Params getRequestParams();
    }

    public static class Result {
        private final File file;
        private final long bytes;
        private final IOException error;

        /**
         * This constructor leaves error null; the three-argument form is private, so only code
         * within AttachRequest can set an error.
         */
        public Result(File file, long bytes) {
            this(file, bytes, null);
        }

        private Result(File file, long bytes, IOException error) {
            this.file = file;
            this.bytes = bytes;
            this.error = error;
        }

        public long getBytes() {
            return bytes;
        }

        @Nullable
        public IOException getError() {
            return error;
        }

        public File getFile() {
            return file;
        }
    }

    public static class ProgressData {
        private final long progress;

        public ProgressData(long progress) {
            this.progress = progress;
        }

        public long getProgress() {
            return progress;
        }
    }
}
