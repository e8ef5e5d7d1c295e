/*
 * Disk-backed configuration storage. Each call builds a fresh command group bound to the held
 * context that loads, updates or reads the stored configuration.
 */
package ru.pelraro.config.storage;

import android.content.Context;
import android.util.Pair;

import java.util.List;

import ru.pelraro.config.ReadConfigurationFromDiskCommandGroup;
import ru.pelraro.config.UpdateConfigurationCommandGroup;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.mailbox.cmd.Command;

public class LocalConfigurationStorageImpl implements LocalConfigurationStorage {

    private Context context;

    public LocalConfigurationStorageImpl(Context context) {
        this.context = context;
    }

    @Override
    public Command createLoadCommand() {
        // Load uses the reader without a type list, whereas createReadCommand limits it to the
        // requested types.
        return new ReadConfigurationFromDiskCommandGroup(context);
    }

    @Override
    public Command createUpdateCommand(List<Pair<ConfigurationType, DTORawConfiguration>> raw) {
        // The list is passed through as given; each pair matches a configuration type with its raw
        // JSON and parsed form.
        return new UpdateConfigurationCommandGroup(context, raw);
    }

    @Override
    public Command createReadCommand(List<ConfigurationType> requiredConfigurationTypes) {
        return new ReadConfigurationFromDiskCommandGroup(context, requiredConfigurationTypes);
    }

}
