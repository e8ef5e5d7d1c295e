/*
 * Base for file-cleanup commands that return a count of deleted files. Subclasses call deleteFile,
 * which removes a single file and then walks up its parents. It deletes each parent that has no
 * entries accepted by the param's filter, for as long as the param's stop condition returns true
 * for that directory. Param pairs that condition with an optional filter, and every subclass runs
 * on the "FILE_IO" executor.
 */
package ru.pelraro.data.cmd.fs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.FileUtils;

public abstract class CleanUpRecursiveCmd<T extends CleanUpRecursiveCmd.Param> extends Command<T, Integer> {
    private static final Log log = Log.getLog(CleanUpRecursiveCmd.class);

    /**
     * Returns true only when the file existed, was deleted, and parent pruning threw nothing. If
     * pruning throws, the file is already gone but false is returned.
     */
    protected boolean deleteFile(File file) {
        if (file.exists()) {
            if (file.delete()) {
                log.i("File " + file.getAbsolutePath() + " is deleted");
                try {
                    removeEmptyParents(file.getParentFile());
                } catch (IOException e) {
                    log.e("Cant delete file " + file.getAbsolutePath(), e);
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Moves up one level per call. For a/b/c.txt it checks a/b, then a. It stops at the first
     * directory that still has accepted entries, that the stop condition returns false for, or
     * that is not a directory.
     */
    private void removeEmptyParents(File file) throws IOException {
        if (file.isDirectory() && getParams().getStopCondition().shouldStop(file)) {
            // With a null filter, listFiles returns every entry, so any child at all keeps the
            // directory.
            File[] files = file.listFiles(getParams().getFilter());
            if (files != null) {
                if (files.length == 0) {
                    // Entries the filter rejects do not count as content, so a directory holding
                    // only such entries is still handed to deleteRecursive.
                    FileUtils.deleteRecursive(file);
                    removeEmptyParents(file.getParentFile());
                }
            }
        }
    }

    public CleanUpRecursiveCmd(T param) {
        super(param);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    /**
     * Consulted for each parent directory during pruning. Returning true lets that directory be
     * checked and removed; returning false ends the upward walk.
     */
    public interface ConditionToStop {
        boolean shouldStop(@NonNull File file);
    }

    public static class Param {
        private final FilenameFilter filter;
        private final ConditionToStop stopCondition;

        public Param(@NonNull ConditionToStop stopCondition, @Nullable FilenameFilter filter) {
            this.filter = filter;
            this.stopCondition = stopCondition;
        }

        public ConditionToStop getStopCondition() {
            return stopCondition;
        }

        public FilenameFilter getFilter() {
            return filter;
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Param param = (Param) o;
            // Comparison that handles null: two null filters are equal, and a null filter never
            // equals a non-null one.
            if (filter != null ? !filter.equals(param.filter) : param.filter != null) {
                return false;
            }
            return stopCondition.equals(param.stopCondition);
        }

        @Override
        public int hashCode() {
            int result = (filter != null ? filter.hashCode() : 0);
            result = 31 * result + stopCondition.hashCode();
            return result;
        }
    }
}
