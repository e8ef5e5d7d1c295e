/*
 * Groups one disk-write command per supplied configuration and reports whether all of them were
 * written. The constructor records a target path for every configuration type and queues writes
 * only for entries with data. After each write finishes, the group looks up the type by path,
 * records a success and resets its own result. The result becomes true only once every recorded
 * type has been written.
 */
package ru.pelraro.config;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.DirectoryRepository;

public class UpdateConfigurationCommandGroup extends CommandGroup {

    /**
     * Holds every type passed in, including types that get no write command. The path is derived
     * from the type, so a repeated type maps to the same path.
     */
    private final Map<ConfigurationType, String> configFileNames = new HashMap<>();
    /**
     * Filled only by writes that report true.
     */
    private final Set<ConfigurationType> updatedTypes = new HashSet<>();

    /**
     * A pair with a null DTO or a null config gets a path but no command. Its type still counts in
     * the all-updated check and is never added to the updated set.
     */
    public UpdateConfigurationCommandGroup(Context context, List<Pair<ConfigurationType, DTORawConfiguration>> configs) {
        for (Pair<ConfigurationType, DTORawConfiguration> config : configs) {
            String fileName = resolveFilePath(context, config.first);
            configFileNames.put(config.first, fileName);
            if (config.second != null && config.second.getConfig() != null) {
                addCommand(new UpdateConfigurationOnDiskCommand(config.second, fileName));
            }
        }
    }

    @Nullable
    private ConfigurationType findTypeByFileName(String filePath) {
        for (Map.Entry<ConfigurationType, String> entry : configFileNames.entrySet()) {
            if (entry.getValue().equals(filePath)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        // The command runs through the parent first. Bookkeeping follows only for disk-write
        // commands with a non-null result, and the result is cast to Boolean. With SETTINGS and
        // OMICRON queued, the first successful write sets the result to false and the second sets
        // it to true. A failed write leaves its type missing, so the result stays false.
        R result = super.onExecuteCommand(command, selector);
        if (command instanceof UpdateConfigurationOnDiskCommand && result != null) {
            String filePath = ((UpdateConfigurationOnDiskCommand) command).getParams().getPath();
            ConfigurationType configurationType = findTypeByFileName(filePath);
            boolean success = (Boolean) result;
            if (success) {
                updatedTypes.add(configurationType);
            }
            // The group succeeds only once every configuration has been written
            setResult(isAllConfigurationsUpdated());
        }
        return result;
    }

    private boolean isAllConfigurationsUpdated() {
        // Compares against all recorded types, not only those that were queued.
        return updatedTypes.containsAll(configFileNames.keySet());
    }

    public String resolveFilePath(Context context, ConfigurationType type) {
        // The path comes from the type's file name, resolved through the app's directory
        // repository.
        return DirectoryRepository.from(context).getPathForName(type.getFileName());
    }
}
