/*
 * Command that stops a request arbiter by calling shutdownAndAwait with the stored timeout and
 * returning its result. It refuses to run through a selector that is the arbiter itself and
 * otherwise runs on the selector's "SYNC" executor.
 */
package ru.pelraro.arbiter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class StopRequestArbiterCommand extends Command<RequestArbiter, Boolean> {
    private final long timeout;
    private final TimeUnit unit;

    public StopRequestArbiterCommand(RequestArbiter arbiter, long timeout, TimeUnit unit) {
        super(arbiter);
        this.timeout = timeout;
        this.unit = unit;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        // This is an identity check: running the stop through the arbiter being stopped would mean
        // shutting down and awaiting the very executor that runs this code.
        if (getParams() == executorSelector) {
            throw new IllegalStateException("Unable to execute stop command of arbiter on the same arbiter");
        }
        return executorSelector.getExecutor("SYNC");
    }

    @Nullable
    @Override
    protected Boolean onExecute(ExecutorSelector executorSelector) {
        return getParams().shutdownAndAwait(timeout, unit);
    }
}
