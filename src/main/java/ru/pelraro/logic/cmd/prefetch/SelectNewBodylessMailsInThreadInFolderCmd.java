package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.data.cmd.database.SelectMessagesInThreadDbCmd;
import ru.pelraro.logic.content.MailboxContext;

public class SelectNewBodylessMailsInThreadInFolderCmd extends BaseMailsInThreadsInFoldersSelectCmd {

    public SelectNewBodylessMailsInThreadInFolderCmd(Context context, MailboxContext mailboxContext) {
        super(mailboxContext, context);
    }

    @NonNull
    @Override
    protected SelectMessagesInThreadDbCmd createMessagesInThreadCmd(SelectMessagesInThreadDbCmd.Params params) {
        // Each per-thread query keeps only messages without a body.
        return new SelectBodylessMailsInThread(getContext(), params);
    }
}
