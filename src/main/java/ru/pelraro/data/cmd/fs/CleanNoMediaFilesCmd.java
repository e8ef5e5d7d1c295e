/*
 * Deletes each given file whose parent directory has no entries accepted by the param's filter,
 * and returns how many were deleted. Deletion uses the inherited deleteFile, which can also remove
 * parent directories that become empty while the stop condition allows it.
 */
package ru.pelraro.data.cmd.fs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Set;

import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class CleanNoMediaFilesCmd extends CleanUpRecursiveCmd<CleanNoMediaFilesCmd.Param> {
    @Nullable
    @Override
    protected Integer onExecute(ExecutorSelector executorSelector) {
        int count = 0;
        for (File file : getParams().getFiles()) {
            // The parent is listed through the same filter used for pruning. A null listing, for
            // an unreadable parent or one that is not a directory, means the file is kept.
            String[] children = file.getParentFile().list(getParams().getFilter());
            if (children != null) {
                // Any accepted entry keeps the file, including the file itself if the filter
                // accepts it.
                if (children.length == 0) {
                    if (deleteFile(file)) {
                        ++count;
                    }
                }
            }
        }
        return count;
    }

    public CleanNoMediaFilesCmd(Param param) {
        super(param);
    }

    /**
     * Holds the set of candidate files; the filter is always a NoMediaFilter.
     */
    public static class Param extends CleanUpRecursiveCmd.Param {
        private final Set<File> files;

        public Param(@NonNull ConditionToStop stopCondition, @NonNull Set<File> files) {
            super(stopCondition, new NoMediaFilter());
            this.files = files;
        }

        public Set<File> getFiles() {
            return files;
        }

        /**
         * Equality and hash use only the file set; the base filter and stop condition do not take
         * part.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Param param = (Param) o;
            return files.equals(param.files);
        }

        @Override
        public int hashCode() {
            return files.hashCode();
        }
    }
}
