/*
 * Contract for running a sync from mail-load parameters, with an internal command-group callback,
 * and for reporting the final status.
 */
package ru.pelraro.logic.sync;

import ru.pelraro.logic.cmd.CallbackCommandGroup;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.mailbox.cmd.CommandStatus;

public interface PushSyncExecutor {
    /**
     * Receives the final command status once the sync ends.
     */
    interface Callback{
        void onResult(CommandStatus<?> status);
    }
    void runSync(final LoadMailsParams<Long> params,
                 CallbackCommandGroup internalCallback,
                 Callback resultCallback);
}
