/*
 * Command group holding one etalon load for the asset file named configuration.json. After each
 * command it runs, a non-null result from that load is added to a shared LoadConfigurationResult
 * under the ETALON type and set as the group result. When the load yields null, the group result
 * is never set.
 */
package ru.pelraro.config;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class LoadEtalonConfigurationCommandGroup extends CommandGroup {
    private LoadConfigurationResult loadResult = new LoadConfigurationResult();
    public LoadEtalonConfigurationCommandGroup(Context context) {
        addCommand(new LoadEtalonConfiguration(context, "configuration.json"));
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        Object result = super.onExecuteCommand(command, selector);
        if (command instanceof LoadEtalonConfiguration && result != null) {
            LoadEtalonConfiguration configurationCommand = (LoadEtalonConfiguration) command;
            if (configurationCommand.getParams().equals("configuration.json")) {
                loadResult.addConfiguration(ConfigurationType.ETALON, configurationCommand.getResult());
                setResult(loadResult);
            }
        }
        return (R) result;
    }
}
