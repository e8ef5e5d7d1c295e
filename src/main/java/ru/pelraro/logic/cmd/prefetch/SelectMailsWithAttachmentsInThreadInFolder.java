package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.data.cmd.database.SelectMessagesInThreadDbCmd;
import ru.pelraro.logic.content.MailboxContext;

public class SelectMailsWithAttachmentsInThreadInFolder extends BaseMailsInThreadsInFoldersSelectCmd {
    public SelectMailsWithAttachmentsInThreadInFolder(MailboxContext mailboxContext, Context context) {
        super(mailboxContext, context);
    }

    @NonNull
    @Override
    protected SelectMessagesInThreadDbCmd createMessagesInThreadCmd(SelectMessagesInThreadDbCmd.Params params) {
        // Each per-thread query keeps only messages with attachments.
        return new SelectMailWithAttachmentInThread(getContext(), params);
    }
}
