/*
 * Post-processes a configuration command result. On success, the configuration is wrapped in a
 * testing-override wrapper.
 */
package ru.pelraro.config;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.NullCheckMapper;
import ru.pelraro.network.NetworkCommand;

public class TestingConfigurationFutureMapper extends NullCheckMapper<CommandStatus<Configuration>,
        CommandStatus<Configuration>> {

    private final Context context;

    public TestingConfigurationFutureMapper(Context context) {
        this.context = context;
    }

    /**
     * Only an OK status is replaced, by a new OK status whose data is the original configuration
     * wrapped with the context. Any other status is passed through as the same object.
     */
    @Override
    public CommandStatus<Configuration> map(@NonNull CommandStatus<Configuration> checkedValue) {
        if (NetworkCommand.statusOK(checkedValue)) {
            return new CommandStatus.OK<Configuration>(
                    new TestingOverrideConfigurationWrapper(checkedValue.getData(), context));
        }
        return checkedValue;
    }
}
