/*
 * Checks one folder for new messages during prefetch, taking its server data from a batch status
 * request shared by several folders. The first load runs the shared batch command itself. Later
 * loads wrap the stored batch result in a command that returns it instead of making a new request.
 * The check never reports more items to load.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.server.BatchSmartStatusCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.Limits;
import ru.pelraro.util.config.MigrateToPostUtils;

public class PrefetchCheckNewSmart extends CheckNewSmart {
    private final BatchSmartStatusCommand batchCommand;

    public PrefetchCheckNewSmart(Context context, LoadMailsParams<Long> params,
                                 RequestInitiator initiator, BatchSmartStatusCommand command) {
        super(context, params, initiator);
        batchCommand = command;
    }

    @Override
    Command<?, ?> createLoadCommand(LoadMailsParams<Long> params, RequestInitiator initiator) {
        // the shared batch command runs first; afterwards its result is reused for this folder
        if (batchCommand.getResult() == null) {
            // The batch command has no result yet, so it is returned to be executed as this
            // folder's load.
            return batchCommand;
        }
        BatchSmartStatusCommand.Params.Folder folder = new BatchSmartStatusCommand.Params.Folder(
            params.getContainerId(), params.getOffset(), params.getLimit());
        BatchSmartStatusCommand.Params batchParams = new BatchSmartStatusCommand.Params(params,
            CommonDataManager.getInstance(context), Collections.singletonList(folder),
            Limits.getInstance(context).getPrimaryLimit(), initiator);
        // Single-folder params are built for the wrapper, but its onExecute hands back the stored
        // batch status as this folder's result.
        return new BatchSmartStatusWrapper(context, batchParams, (CommandStatus) batchCommand.getResult(),
            MigrateToPostUtils.isMigrationFlag2(context));
    }

    @Override
    boolean hasMoreItems(List<MailListItem<String>> list, MailBoxFolder mailBoxFolder, int limit) {
        // Always false, so the check reports no further items for any folder.
        return false;
    }

    public static class BatchSmartStatusWrapper extends BatchSmartStatusCommand {
        private CommandStatus status;

        public BatchSmartStatusWrapper(Context context, Params params, CommandStatus status, boolean isNewApi) {
            super(context, params, isNewApi);
            this.status = status;
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector selector) {
            return status;
        }
    }
}
