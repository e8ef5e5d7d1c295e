/*
 * Writes the raw source text of translations to a file, creating the parent directories first.
 */
package ru.pelraro.config.translations;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import ru.pelraro.data.cmd.fs.WriteFileCommand;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.FileUtils;

public class SaveTranslationsCommand extends WriteFileCommand<Translations> {

    public SaveTranslationsCommand(Translations data, String filePath) {
        super(filePath, data);
    }

    @Override
    protected Boolean onExecute(ExecutorSelector executorSelector) {
        try {
            // A failure to create directories is ignored; the write that follows reports the
            // outcome.
            FileUtils.createDirectories(new File(getParams().getPath()).getParentFile());
        } catch (IOException ignore) {
        }
        return super.onExecute(executorSelector);
    }

    @Override
    @Nullable
    protected String createContent(Translations data) {
        // Only the source is written, not the parsed entries, and a null source goes to the base
        // writer as is.
        return data.getSource();
    }

}
