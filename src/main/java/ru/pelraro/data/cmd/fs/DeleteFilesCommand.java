/*
 * Deletes each listed file or directory recursively on the "FILE_IO" executor, returning OK when
 * every deletion succeeds.
 */
package ru.pelraro.data.cmd.fs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.List;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.FileUtils;

public class DeleteFilesCommand extends Command<List<File>, CommandStatus<Void>> {
    @Override
    @Nullable
    protected CommandStatus<Void> onExecute(ExecutorSelector executorSelector) {
        for (File file : getParams()) {
            try {
                FileUtils.deleteRecursive(file);
            } catch (IOException e) {
                // Stops at the first failure and returns ERROR without the exception. Later
                // entries are not attempted, and earlier ones stay deleted.
                return new CommandStatus.ERROR<>();
            }
        }

        return new CommandStatus.OK<>();
    }

    public DeleteFilesCommand(List<File> params) {
        super(params);
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}
