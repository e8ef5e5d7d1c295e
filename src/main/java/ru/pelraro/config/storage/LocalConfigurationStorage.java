/*
 * Extends configuration storage with commands that write raw configurations tagged by type and
 * read back only the requested types.
 */
package ru.pelraro.config.storage;

import android.util.Pair;

import java.util.List;

import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.mailbox.cmd.Command;

public interface LocalConfigurationStorage extends ConfigurationStorage {
    Command createUpdateCommand(List<Pair<ConfigurationType, DTORawConfiguration>> raw);

    Command createReadCommand(List<ConfigurationType> requiredConfigurationType);
}
