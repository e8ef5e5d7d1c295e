/*
 * Configuration storage whose load command is a new LoadEtalonConfigurationCommandGroup, built
 * with the held context on each call.
 */
package ru.pelraro.config.storage;

import android.content.Context;

import ru.pelraro.config.LoadEtalonConfigurationCommandGroup;
import ru.pelraro.mailbox.cmd.Command;

public class AssetsConfigurationStorage implements ConfigurationStorage {

    private Context context;

    public AssetsConfigurationStorage(Context context) {
        this.context = context;
    }

    @Override
    public Command createLoadCommand() {
        return new LoadEtalonConfigurationCommandGroup(context);
    }
}
