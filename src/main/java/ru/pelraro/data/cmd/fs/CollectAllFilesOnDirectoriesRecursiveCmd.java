/*
 * Gathers every non-directory file beneath a collection of root directories into one set, running
 * on "FILE_IO". The constructor copies the roots into a HashSet, so a root given twice is scanned
 * once. onExecute merges the per-root lists from the recursive collectFiles, and the result set
 * drops files reached from overlapping roots.
 */
package ru.pelraro.data.cmd.fs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class CollectAllFilesOnDirectoriesRecursiveCmd extends Command<Collection<File>, Set<File>> {

    protected List<File> collectFiles(File root) {
        File[] files = root.listFiles();
        // A root that is a plain file, or that cannot be listed, yields nothing; the root itself
        // is never added.
        if (files == null) {
            return Collections.emptyList();
        }
        List<File> result = new ArrayList<>();
        for (File file : files) {
            // Directories are descended into but never added themselves, so an empty subdirectory
            // contributes nothing.
            if (file.isDirectory()) {
                result.addAll(collectFiles(file));
            } else {
                result.add(file);
            }
        }
        return result;
    }

    @Nullable
    @Override
    protected Set<File> onExecute(ExecutorSelector executorSelector) {
        Set<File> result = new HashSet<>();
        for (File root : getParams()) {
            result.addAll(collectFiles(root));
        }
        return result;
    }

    public CollectAllFilesOnDirectoriesRecursiveCmd(@NonNull Collection<File> toScan) {
        super(new HashSet<>(toScan));
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}
