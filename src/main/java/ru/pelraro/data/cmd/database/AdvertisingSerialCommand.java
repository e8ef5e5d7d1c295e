/*
 * A serial command that runs on the ADVERTISING_SYNC executor. It gives the commands it runs a
 * selector that refuses that same pool and passes every other pool name to the default selector.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.NonNull;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;

public class AdvertisingSerialCommand<R> extends SerialCommand<R> {

    static class AdvertisingRestrictedSelector extends RestrictedSelector {
        @Override
        public CommandExecutor getExecutor(String poolName) {
            if ("ADVERTISING_SYNC".equals(poolName)) {
                // A nested command placed on the pool this command already occupies could wait on
                // it forever, so the request fails at once instead.
                throw new IllegalStateException("Don't use Pools.ADVERTISING_SYNC inside of this command because of deadlock");
            }

            return ExecutorSelectors.defaultSelector().getExecutor(poolName);
        }
    }

    protected AdvertisingSerialCommand() {
        super(null);
    }

    protected AdvertisingSerialCommand(Command<?, R> command) {
        super(command);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("ADVERTISING_SYNC");
    }

    @NonNull
    @Override
    protected ExecutorSelector createRestrictedSelector() {
        // This override is how nested commands receive the refusing selector in place of the
        // unrestricted one.
        return new AdvertisingRestrictedSelector();
    }
}
