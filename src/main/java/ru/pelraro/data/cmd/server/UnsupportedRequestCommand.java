package ru.pelraro.data.cmd.server;

import androidx.annotation.NonNull;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Stands for a request the transport cannot make; it ends at once as not executed.
 */
public class UnsupportedRequestCommand extends Command<Void, CommandStatus<?>> {

    public UnsupportedRequestCommand() {
        super(null);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        return new CommandStatus.NOT_EXECUTED<>();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("COMPUTATION");
    }
}
