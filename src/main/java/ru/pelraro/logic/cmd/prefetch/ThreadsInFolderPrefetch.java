package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.CountThreadsInFolderDbCmd;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;

public class ThreadsInFolderPrefetch extends OrdinaryPrefetch {
    public ThreadsInFolderPrefetch(Context context, MailboxContext mailboxContext) {
        super(context, mailboxContext);
        // Counting runs first so that onExecuteCommand can decide whether a server load is needed.
        addCommand(new CountThreadsInFolderDbCmd(context, new AccountAndIDParams<>(
                mailboxContext.getFolderId(), mailboxContext.getProfile().getLogin())));
    }

    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // The result is returned unchanged; this override only may queue an extra command.
        T result = super.onExecuteCommand(command, selector);
        if (command instanceof CountThreadsInFolderDbCmd && result instanceof AsyncDbHandler.CommonResponse) {
            AsyncDbHandler.CommonResponse<?, Long> countResponse = (AsyncDbHandler.CommonResponse<?, Long>) result;
            // Too few threads cached locally: load the first page from the server
            if (countResponse.getCount() < 20 && countResponse.getException() == null) {
                // Requests offset 0, 20 items, matching the threshold of 20 checked above.
                LoadMailsParams loadMailsParams = new LoadMailsParams(getMailboxContext(), CommonDataManager.getInstance(getContext()),
                        getFolderId(), 0, 20);
                addCommand(SyncCommandBuilder.from(appContext).createSmartCommand(loadMailsParams));
            }
        }
        return result;
    }
}
