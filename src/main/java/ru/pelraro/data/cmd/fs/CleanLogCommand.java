/*
 * Deletes everything inside the log directory on the "FILE_IO" executor. The directory is created
 * first if needed, and the directory itself is kept. The command's parameter is its own class
 * object; the directory comes from the constructor.
 */
package ru.pelraro.data.cmd.fs;

import androidx.annotation.NonNull;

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

@LogConfig(logLevel = Level.D, logTag = "CleanLogCommand")
public class CleanLogCommand extends Command<Class, CommandStatus<?>> {

    private final File logDir;

    public CleanLogCommand(File logDir) {
        // The class object is passed as the parameter, so every instance carries the same
        // parameter value regardless of logDir.
        super(CleanLogCommand.class);
        this.logDir = logDir;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        // Log.commit() runs before any file in the log directory is removed.
        Log.commit();
        try {
            File[] files = FileUtils.ensureDirExists(logDir).listFiles();
            for (File file : files) {
                FileUtils.deleteRecursive(file);
            }
        } catch (IOException e) {
            // The first failure ends the loop and is returned as ERROR carrying the exception.
            // Files deleted before it stay deleted.
            return new CommandStatus.ERROR<>(e);
        }
        return new CommandStatus.OK<>();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}
