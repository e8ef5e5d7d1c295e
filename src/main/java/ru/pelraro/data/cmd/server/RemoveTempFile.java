package ru.pelraro.data.cmd.server;

import androidx.annotation.NonNull;

import java.io.File;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Deletes a temporary file, e.g. a cropped avatar once it has been uploaded.
 */
public class RemoveTempFile extends Command<String, CommandStatus<?>> {

    public RemoveTempFile(String filePath) {
        super(filePath);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        String path = getParams();
        if (path != null) {
            File file = new File(path);
            if (file.exists() && !file.delete()) {
                return new CommandStatus.ERROR<>();
            }
        }
        return new CommandStatus.OK<>();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }
}
