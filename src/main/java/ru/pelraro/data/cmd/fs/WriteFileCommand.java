/*
 * Turns a data object into text and stores it at a path, running as a command on the FILE_IO
 * executor. A subclass supplies createContent. onExecute calls it and skips writing when the text
 * is null or empty. Otherwise it writes the UTF-8 bytes to a file named after the target path with
 * "temp" appended, then renames that file onto the target. The Boolean result is true only when
 * content was produced, written and renamed. Params pairs the target path with the data and gives
 * the pair value equality.
 */
package ru.pelraro.data.cmd.fs;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Command for writing data to file.
 */
@LogConfig(
        logTag = "WriteFileCommand",
        logLevel = Level.D
)
public abstract class WriteFileCommand<P> extends Command<WriteFileCommand.Params<P>, Boolean> {
    private static final Log log = Log.getLog(WriteFileCommand.class);

    public WriteFileCommand(String path, P data) {
        super(new Params<P>(path, data));
    }

    /**
     * Returns the text to store for the given data. Returning null or an empty string makes the
     * command report false without creating any file.
     */
    @Nullable
    protected abstract String createContent(P data);

    @Override
    protected Boolean onExecute(ExecutorSelector executorSelector) {
        String content = createContent(getParams().getData());
        // The && short-circuits, so writeFile runs only for non-empty content and an empty result
        // never touches the disk.
        return !TextUtils.isEmpty(content) && writeFile(content);
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    private boolean writeFile(String content) {
        FileOutputStream outputStream = null;
        boolean result = false;
        try {
            // The bytes first go to a sibling file, e.g. /x/config.json becomes
            // /x/config.jsontemp, so the target path is replaced only through the rename below.
            File srcFile = new File(getParams().getPath() + "temp");
            outputStream = new FileOutputStream(srcFile);
            outputStream.write(content.getBytes("UTF-8"));
            outputStream.close(); //Closes file before move operation
            // renameTo signals failure by returning false rather than throwing, so its return
            // value becomes the command result.
            boolean moved = srcFile.renameTo(new File(getParams().getPath()));
            result = moved;
        } catch (IOException e) {
            log.e("Error while updating configuration", e);
            result = false;
        } finally {
            // outputStream is still null if the FileOutputStream constructor threw. After the
            // explicit close above, a second close of a FileOutputStream has no effect, so this
            // block matters only when opening succeeded and a later step threw.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    log.e("Error while closing configuration file stream", e);
                }
            }
        }
        return result;
    }

    public static class Params<P> {
        private final String path;
        private final P data;


        public Params(String path, P data) {
            this.path = path;
            this.data = data;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Params)) return false;
            Params<?> params = (Params<?>) o;
            // Null-tolerant comparison: two null fields count as equal, and both path and data
            // must match.
            return !(path != null ? !path.equals(params.path) : params.path != null)
                    && !(data != null ? !data.equals(params.data) : params.data != null);
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals. For example, null path and null data give 0, and a
            // path whose hash is h with null data gives 31 * h.
            int result = path != null ? path.hashCode() : 0;
            result = 31 * result + (data != null ? data.hashCode() : 0);
            return result;
        }

        public String getPath() {
            return path;
        }

        public P getData() {
            return data;
        }
    }
}
