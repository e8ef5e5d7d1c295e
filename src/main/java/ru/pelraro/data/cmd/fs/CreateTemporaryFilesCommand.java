/*
 * Prepares fresh file paths inside the database directory for a list of names, without creating
 * the files. onExecute makes sure the directory exists, then for each name deletes any existing
 * file of that name. It returns OK with a map from name to File, or ERROR with the IOException
 * from the first failure.
 */
package ru.pelraro.data.cmd.fs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.Locator;

public class CreateTemporaryFilesCommand extends Command<List<String>, CommandStatus<?>> {

    private final DirectoryRepository directoryRepository;

    public CreateTemporaryFilesCommand(Context context, List<String> filenames) {
        super(filenames);
        directoryRepository = Locator.from(context).locate(DirectoryRepository.class);
    }

    /**
     * Returns a path that does not exist at the moment of return. An existing file is deleted
     * first, and if the delete fails an IOException is thrown.
     */
    private File createFile(File tempDir, String name) throws IOException {
        File result = new File(tempDir, name);
        if (!result.exists() || result.delete()) {
            return result;
        }
        throw new IOException("Cannot delete previously created temp file " + name);
    }

    @Nullable
    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        Map<String, File> result = new HashMap<>();
        try {
            File tempDir = directoryRepository.getDatabaseDirectory();
            FileUtils.ensureDirExists(tempDir);
            for (String name : getParams()) {
                // Duplicate names collapse to one map entry, and the second call finds the file
                // already absent. On failure, files already deleted for earlier names stay
                // deleted.
                result.put(name, createFile(tempDir, name));
            }
            return new CommandStatus.OK<>(result);
        } catch (IOException e) {
            return new CommandStatus.ERROR<>(e);
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}
