/*
 * Empties a directory by recursively deleting each of its direct children while keeping the
 * directory itself, and reports the outcome as a CommandStatus. The result reads NOT_EXECUTED
 * until the command runs, and the work is dispatched to the executor named "CACHE_IO".
 */
package ru.pelraro.data.cmd.fs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;

@LogConfig(logLevel = Level.D, logTag = "CleanFolderCmd")
public class CleanFolderCmd extends Command<File, CommandStatus<?>> {
    private static final Log log = Log.getLog(CleanFolderCmd.class);

    public CleanFolderCmd(@NonNull File param) {
        super(param);
        // Preset so that anyone reading the result before execution sees NOT_EXECUTED.
        setResult(new CommandStatus.NOT_EXECUTED<>());
    }

    @Nullable
    @Override
    protected CommandStatus onExecute(ExecutorSelector executorSelector) {
        File[] files = getParams().listFiles();
        // listFiles returns null when the path cannot be listed as a directory. Both that case and
        // an empty folder end as OK.
        if (files != null && files.length > 0) {
            log.d("Folder's children count: " + files.length);
            try {
                int count = 0;
                for (File file : files) {
                    FileUtils.deleteRecursive(file);
                    ++count;
                }
                log.d("Folder has been cleaned! Children removed: " + count);
            } catch (IOException e) {
                log.e("Unable to clean folder", e);
                return new CommandStatus.ERROR<>();
            }
        } else {
            log.d("Given folder is empty! Returning");
        }
        return new CommandStatus.OK<>();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("CACHE_IO");
    }
}
