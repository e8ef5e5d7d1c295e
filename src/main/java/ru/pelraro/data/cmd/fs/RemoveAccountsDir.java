/*
 * Deletes each directory in the given set through FileUtils.removeDir on the CACHE_IO executor.
 * Until it runs, the command's result is NOT_EXECUTED. After the loop it returns OK without
 * checking whether any removal succeeded. An empty set also yields OK.
 */
package ru.pelraro.data.cmd.fs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Set;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.FileUtils;

public class RemoveAccountsDir extends Command<Set<File>, CommandStatus> {

    public RemoveAccountsDir(Set<File> accountsDirs) {
        super(accountsDirs);
        // Presetting NOT_EXECUTED means anyone reading the result before execution sees a status
        // object instead of null.
        setResult(new CommandStatus.NOT_EXECUTED<>());
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("CACHE_IO");
    }

    @Nullable
    @Override
    protected CommandStatus onExecute(ExecutorSelector executorSelector) {
        for (File file : getParams()) {
            FileUtils.removeDir(file);
        }
        return new CommandStatus.OK<>();
    }
}
