/*
 * Turns a finished configuration future's status into one of three callbacks: onError for any
 * non-OK status, onCancelled once the observer is inactive, and otherwise onConfigurationLoaded
 * with the status's data.
 */
package ru.pelraro.config;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.network.NetworkCommand;

public abstract class ConfigurationObserver implements ObservableFuture.Observer<CommandStatus<Configuration>> {
    private boolean active = true;

    @Override
    public final void onDone(CommandStatus<Configuration> commandStatus) {
        // Status is checked before active, so a failed load reports onError even when the observer
        // is inactive.
        if (!NetworkCommand.statusOK(commandStatus)) {
            onError(new LoadConfigurationException());
        } else if (!active) {
            onCancelled();
        } else {
            onConfigurationLoaded(commandStatus.getData());
        }
    }

    public abstract void onConfigurationLoaded(Configuration configuration);

    @Override
    public void onCancelled() {

    }

    @Override
    public void onError(Exception e) {
    }
}
