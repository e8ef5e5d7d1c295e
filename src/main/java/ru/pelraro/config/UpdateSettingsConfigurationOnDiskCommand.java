/*
 * Writes a settings configuration string to a file exactly as given.
 */
package ru.pelraro.config;

import androidx.annotation.Nullable;

import ru.pelraro.data.cmd.fs.WriteFileCommand;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "UpdateSettingsConfigurationOnDiskCommand", logLevel = Level.D)
public class UpdateSettingsConfigurationOnDiskCommand extends WriteFileCommand<String> {

    @Nullable
    @Override
    protected String createContent(String content) {
        return content;
    }

    public UpdateSettingsConfigurationOnDiskCommand(String content, String filePath) {
        super(filePath, content);
    }
}
